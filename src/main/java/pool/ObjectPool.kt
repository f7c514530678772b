package pool

class ObjectPool<T>(@JvmField val capacity: Int)
