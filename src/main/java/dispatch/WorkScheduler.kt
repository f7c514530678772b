/*
 * Schedules work for a context object, with an attempt number.
 */
package dispatch

fun interface WorkScheduler {
    fun schedule(context: Any, attempt: Int)
}
