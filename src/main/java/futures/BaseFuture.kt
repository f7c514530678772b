package futures

import java.util.concurrent.Executor

// Runs listeners on their executors once complete; a cancelled one holds a Cancelled value.
interface BaseFuture<V> {
    /**
     * Either the result or a Cancelled marker; each implementation decides what it holds while
     * pending.
     */
    val value: Any?

    fun addListener(listener: Runnable, executor: Executor)

    interface Cancelled
}
