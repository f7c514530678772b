package app.serialization

/** Serializes the one instance of an object type by its serial name. */
class SingletonSerializer(serialName: String, instance: Any)
