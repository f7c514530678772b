package app.tasks

import java.util.concurrent.Executor
import java.util.logging.Logger

/** Runs the tasks of its queues on runners (InvalidationTask kind 1) that backend executes. */
class TaskScheduler(@JvmField val backend: Executor) {
    /** Guarded by this scheduler's monitor. */
    @JvmField
    val readyTasks = ArrayDeque<Task>()

    /** The next task to run, or null when none is ready; called holding this scheduler's monitor. */
    fun awaitNextTask() = readyTasks.removeFirstOrNull()

    companion object {
        @JvmField
        val logger: Logger = Logger.getLogger(TaskScheduler::class.java.name)

        /** Runs task on the current thread, which is named after the task meanwhile. */
        @JvmStatic
        fun runTask(scheduler: TaskScheduler, task: Task) {
            val thread = Thread.currentThread()
            // The old name is kept so the thread gets it back afterwards.
            val oldName = thread.name
            thread.name = task.name
            // The finally restores the name even if runOnce throws, so the thread never keeps the
            // task's name.
            try {
                task.runOnce()
            } finally {
                thread.name = oldName
            }
        }
    }
}
