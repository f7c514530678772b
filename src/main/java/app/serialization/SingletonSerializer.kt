package app.serialization

/** Serializes the one instance of an object type by its serial name. */
class SingletonSerializer(@JvmField val serialName: String, @JvmField val instance: Any)
