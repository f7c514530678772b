package app.tasks

import app.room.InvalidationTask

class TaskQueue(@JvmField val scheduler: TaskScheduler, @JvmField val name: String) {
    /** Queues task on the scheduler and starts a runner for it on the backend. */
    fun schedule(task: Task) {
        task.queue = this
        // The scheduler's monitor guards readyTasks, so the add is locked on it.
        synchronized(scheduler) { scheduler.readyTasks.addLast(task) }
        scheduler.backend.execute(InvalidationTask(scheduler, 1))
    }
}
