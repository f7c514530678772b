package app.sync

import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.AtomicReferenceArray

/** One block of a semaphore's wait queue, linked to the previous block. */
class SemaphoreSegment(@JvmField val id: Long, prev: SemaphoreSegment?, pointers: Int) {
    @JvmField
    val prev = AtomicReference(prev)
    /**
     * Holds segmentSize (16) slots, all null at first; prev links to the earlier block.
     */
    @JvmField
    val slots = AtomicReferenceArray<Any?>(SemaphoreSupport.segmentSize)
}
