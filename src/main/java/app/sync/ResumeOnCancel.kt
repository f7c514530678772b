/*
 * Ignores the cause and cancels the owner with the value captured at construction.
 */
package app.sync

import kotlin.jvm.internal.Lambda

class ResumeOnCancel(@JvmField val owner: Waiter, @JvmField val value: Any?) : Lambda<Unit>(1), (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        owner.cancel(value)
    }
}
