package lookup

import java.util.concurrent.Executor

/** A call run only when started: on the executor given by runOn, else on the starting thread. */
class LazyRequest<T>(private val executor: Executor = Executor { it.run() }, private val call: () -> T) {

    fun runOn(executor: Executor) = LazyRequest(executor, call)

    // An exception from call arrives as a failed Result instead of being thrown.
    fun start(deliver: (Result<T>) -> Unit) = executor.execute { deliver(runCatching(call)) }
}
