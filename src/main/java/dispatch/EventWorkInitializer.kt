package dispatch

import java.util.concurrent.Executor
import store.EventStore
import sync.SynchronizationGuard

class EventWorkInitializer(executor: Executor?, store: EventStore?, scheduler: WorkScheduler?, guard: SynchronizationGuard?) {
    /**
     * A null argument fails here with NullPointerException, not on first use.
     */
    val executor: Executor = executor!!
    val store: EventStore = store!!
    val scheduler: WorkScheduler = scheduler!!
    val guard: SynchronizationGuard = guard!!

    /** Schedules work for every context with waiting events, on the executor. */
    fun ensureContextsScheduled() {
        // Returns at once; the scheduling happens on executor.
        executor.execute(TaskRunnable(this, 0))
    }
}
