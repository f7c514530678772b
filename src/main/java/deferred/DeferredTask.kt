package deferred

/** An action run later unless it was cancelled first. */
class DeferredTask(private val action: Runnable) {
    /**
     * Volatile, so a cancel on one thread stops a later run elsewhere. A run already started goes
     * on.
     */
    @Volatile
    var cancelled = false

    companion object {
        fun runTask(task: DeferredTask) {
            if (!task.cancelled) task.action.run()
        }
    }
}
