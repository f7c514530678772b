package executors

import java.util.concurrent.Executor

/** Runs each command on the calling thread. */
class DirectExecutor : Executor {
    /**
     * An exception thrown by the command reaches the caller of execute.
     */
    override fun execute(command: Runnable) = command.run()
}
