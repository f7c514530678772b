package components

import inject.Provider

/** A provider that becomes available later; its handler is told when the delegate is set. */
class DeferredProvider<T>(handler: Handler<T>) {
    /**
     * Volatile, so a delegate set on one thread is seen on others. It is NOT_PROVIDED until set.
     */
    @Volatile
    var delegate: Provider<*>? = NOT_PROVIDED

    // Platform-typed, so it may be set to null.
    var handler = java.util.Objects.requireNonNull(handler)

    fun interface Handler<T> {
        fun handle(provider: Provider<T>?)
    }

    companion object {
        @JvmField val NOT_PROVIDED: Provider<Any?> = object : Provider<Any?> {
            override fun get(): Any? = null
        }
    }
}
