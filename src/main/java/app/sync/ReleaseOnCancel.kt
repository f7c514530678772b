/*
 * Clears the owner's field through ownerUpdater first, then cancels the owner with null, ignoring
 * the cause.
 */
package app.sync

import kotlin.jvm.internal.Lambda

class ReleaseOnCancel(@JvmField val owner: Waiter, @JvmField val handler: Waiter.Node) : Lambda<Unit>(1), (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        Waiter.ownerUpdater.set(owner, null)
        owner.cancel(null)
    }
}
