package app.tasks

abstract class Task(@JvmField val name: String) {
    /** The queue this task was scheduled on. */
    @JvmField
    var queue: TaskQueue? = null

    /**
     * TaskScheduler.runTask calls this with the thread named after the task.
     */
    abstract fun runOnce()
}
