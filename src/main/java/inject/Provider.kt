package inject

/** Supplies a value on each get(). */
interface Provider<T> {
    /**
     * Each call may compute anew; NOT_PROVIDED in DeferredProvider returns null.
     */
    fun get(): T
}
