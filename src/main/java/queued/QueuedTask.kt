package queued

/** Actions run one per runTask, oldest first. */
class QueuedTask {
    val queue = ArrayDeque<Runnable>()

    companion object {
        fun runTask(task: QueuedTask) {
            // Only the removal is locked, and the action runs outside the lock; an empty queue
            // runs nothing.
            synchronized(task.queue) { task.queue.removeFirstOrNull() }?.run()
        }
    }
}
