/*
 * A wrapper built from an integer kind and a target object.
 */
package callback

class CallbackWrapper(kind: Int, target: Any)
