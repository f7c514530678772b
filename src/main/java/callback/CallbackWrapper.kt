package callback

class CallbackWrapper(val kind: Int, val target: Any)
