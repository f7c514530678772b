package sync

import dispatch.GuardedCall
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/** Runs critical sections one at a time. */
class SynchronizationGuard {
    private val lock = ReentrantLock()

    /**
     * The lock is reentrant, so a call may enter another critical section on the same thread.
     */
    fun runCriticalSection(call: GuardedCall): Any? = lock.withLock { call.execute() }
}
