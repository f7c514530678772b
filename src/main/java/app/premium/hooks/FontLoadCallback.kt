/*
 * Completion and failure both run the same callback, so the caller continues either way. Dismissal
 * only sets helper.dismissed and does not run the callback.
 */
package app.premium.hooks

import events.EventCallback

class FontLoadCallback(
    private val callback: () -> Unit,
    private val helper: PremiumActivityHooks
) : EventCallback() {

    override fun onCompleted() = callback()

    override fun onFailed() = callback()

    override fun onDismissed() {
        helper.dismissed = true
    }
}
