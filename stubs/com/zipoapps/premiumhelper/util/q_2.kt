/* Stand-in for the task runner's log helpers: a FINE log line per task event and a duration format. */
package com.zipoapps.premiumhelper.util

import app.tasks.Task
import app.tasks.TaskQueue
import app.tasks.TaskScheduler

object q_2 {
    @JvmStatic
    fun j(task: Task, queue: TaskQueue, message: String) =
        TaskScheduler.logger.fine("${queue.name} ${String.format("%-22s", message)}: ${task.name}")

    /** Formats nanoseconds right-aligned in six columns, in µs, ms or s. */
    @JvmStatic
    fun E(nanos: Long): String = String.format(
        "%6s", when {
            nanos < 999_500 -> "${(nanos + 500) / 1_000} µs"
            nanos < 999_500_000 -> "${(nanos + 500_000) / 1_000_000} ms"
            else -> "${(nanos + 500_000_000) / 1_000_000_000} s "
        }
    )
}
