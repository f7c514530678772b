/*
 * value starts as a private sentinel and is swapped once, under the listeners lock, for a result,
 * a Failure or a Cancellation; later completions return false. Listeners added before the swap are
 * queued and run after it, outside the lock. Listeners added later run at once.
 */
package futures

import java.util.concurrent.Executor

// Keeps the first result, failure or cancellation given, then runs its listeners.
abstract class AbstractResultFuture<V> : BaseFuture<V> {
    class Cancellation : BaseFuture.Cancelled
    class Failure(@JvmField val exception: Throwable)

    /**
     * A null result is stored as null, which is distinct from PENDING, so the future still counts
     * as done.
     */
    @Volatile final override var value: Any? = PENDING
        private set
    private val listeners = ArrayList<Pair<Runnable, Executor>>()

    val isDone: Boolean get() = value !== PENDING

    fun set(result: V) = complete(result)

    fun setException(exception: Throwable) = complete(Failure(exception))

    fun cancel(mayInterruptIfRunning: Boolean) = complete(Cancellation())

    // Takes on whatever the other future ends with, cancellation included.
    fun setFuture(future: BaseFuture<out V>) = future.addListener({ complete(future.value) }, Runnable::run)

    override fun addListener(listener: Runnable, executor: Executor) {
        synchronized(listeners) {
            // Checking under the same lock that complete uses means each listener is either queued
            // and later drained, or sees the future done; none is lost.
            if (!isDone) {
                listeners += listener to executor
                return
            }
        }
        executor.execute(listener)
    }

    private fun complete(result: Any?): Boolean {
        val pending = synchronized(listeners) {
            if (isDone) return false
            value = result
            listeners.toList().also { listeners.clear() }
        }
        for ((listener, executor) in pending) executor.execute(listener)
        return true
    }

    private companion object {
        val PENDING = Any()
    }
}
