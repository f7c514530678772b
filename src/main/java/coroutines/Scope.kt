package coroutines

import kotlin.coroutines.CoroutineContext

/** A coroutine scope whose context elements are looked up by key. */
class Scope(private val coroutineContext: CoroutineContext) {
    fun context() = Context(coroutineContext)

    class Context(private val elements: CoroutineContext) {
        // Null when the context has no Job; a new wrapper is made on each call.
        fun getElement(key: JobHandle.Key): JobHandle? = elements[key.contextKey]?.let(::JobHandle)
    }
}
