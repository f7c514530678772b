/*
 * Returns without purchasing when k is null. Otherwise it suspends on j.purchase and, whatever the
 * outcome, passes the matching user status to PurchaseAnalytics through MultiTaskAction kind 2
 * before any finish.
 */
package app.premium.hooks

import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import kotlinx.coroutines.CoroutineScope
import purchase.PurchaseAnalytics

/** Buys the relaunch screen's offer; a purchase closes the screen. */
class RelaunchPurchaseJob(
    private val activity: RelaunchPremiumActivity,
    completion: ((Boolean) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val offer = activity.k ?: return
        val purchased = activity.j.purchase(activity, offer)
        MultiTaskAction(2, PurchaseAnalytics, PurchaseAnalytics.userStatus(purchased))()
        if (purchased) activity.finish()
    }
}
