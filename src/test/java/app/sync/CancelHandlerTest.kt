/*
 * Checks that each of three cancel handlers cancels its Waiter, with ResumeOnCancel storing 5 as
 * the cancel value and ReleaseOnCancel leaving no owner. It also checks that both segment
 * factories build segment 3 linked to the previous segment, with 16 slots.
 */
package app.sync

import org.junit.Assert.*
import org.junit.Test

class CancelHandlerTest {
    @Test fun handlersCancelTheirWaiterAndSegmentsAreCreated() {
        val waiters = List(3) { Waiter("o") }
        CancelHandler(waiters[0], Waiter.Node())(Error())
        ResumeOnCancel(waiters[1], 5)(Error())
        ReleaseOnCancel(waiters[2], Waiter.Node())(null)
        assertEquals(listOf(true, null, true, 5, true, null, null), waiters.flatMap { listOf(it.isCancelled, it.cancelValue) } + waiters[2].owner)
        val previous = SemaphoreSegment(2, null, 0)
        for (create in listOf(SemaphoreSegmentCreator.INSTANCE, SemaphoreSegmentFactory.INSTANCE))
            (create(3, previous) as SemaphoreSegment).run { assertTrue(id == 3L && prev.get() === previous && slots.length() == 16) }
    }
}
