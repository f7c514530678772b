/*
 * Ignores the cause and the stored node, and cancels the owner with null.
 */
package app.sync

import kotlin.jvm.internal.Lambda

class CancelHandler(@JvmField val owner: Waiter, @JvmField val handler: Waiter.Node) : Lambda<Unit>(1), (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        owner.cancel(null)
    }
}
