package app.sync

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** A party waiting on owner; the first cancel ends the wait and keeps the value it was given. */
class Waiter(@Volatile @JvmField var owner: Any?) {
    @Volatile
    var isCancelled = false
        private set
    var cancelValue: Any? = null
        private set

    @Synchronized
    fun cancel(value: Any?) {
        if (isCancelled) return
        // Written before the volatile flag, so a reader that sees isCancelled also sees the value.
        cancelValue = value
        isCancelled = true
    }

    /** A waiter's entry in a wait queue. */
    class Node

    companion object {
        /**
         * Atomic compare-and-set on owner; the field must stay a volatile var.
         */
        @JvmField
        val ownerUpdater: AtomicReferenceFieldUpdater<Waiter, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(Waiter::class.java, Any::class.java, "owner")
    }
}
