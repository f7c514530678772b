package app.sync

/**
 * Constants shared by the semaphore's segmented wait queue.
 */
object SemaphoreSupport {
    /** Waiter slots per SemaphoreSegment. */
    const val segmentSize = 16
}
