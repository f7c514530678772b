package dispatch

/** A critical section for a SynchronizationGuard. Kind 1 schedules work for every active context. */
class GuardedCall(val target: Any, val kind: Int) {
    fun execute(): Any? {
        // Only kind 1 is handled; any other throws IllegalArgumentException. Each active context
        // is scheduled with attempt 1.
        require(kind == 1) { "Unknown kind $kind" }
        val initializer = target as EventWorkInitializer
        for (context in initializer.store.loadActiveContexts()) {
            initializer.scheduler.schedule(context, 1)
        }
        return null
    }
}
