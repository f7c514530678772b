/*
 * Shows the relaunch flow for the created activity. For an AppCompatActivity accepted by g.b, it
 * waits until runWhenReady runs the block, then calls o.g with the activity's theme and shows the
 * relaunch from o.g's result callback. A non-AppCompat activity gets the relaunch at once and is
 * reported as the wrong base class. When g.b rejects the activity, nothing is shown. The callbacks
 * are removed unless the activity is a ProxyBillingActivity.
 */
package app.premium.hooks

import android.app.Activity
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import app.util.DataUtils
import com.android.billingclient.api.ProxyBillingActivity
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.g
import com.zipoapps.premiumhelper.ui.rate.h_2
import logging.ErrorLogger

class ActivityCreatedRelaunch(
    private val helper: PremiumActivityHooks
) : (Activity, Application.ActivityLifecycleCallbacks) -> Unit {

    override fun invoke(activity: Activity, callbacks: Application.ActivityLifecycleCallbacks) {
        if (g.b(activity)) {
            if (activity is AppCompatActivity) {
                helper.runWhenReady(activity) {
                    PremiumHelper.getInstance().o.g(
                        activity,
                        DataUtils.getThemeResId(activity)
                    ) { result: h_2.c_2 ->
                        helper.rated = result != h_2.c_2.NONE
                        helper.showRelaunch(true, activity)
                    }
                }
            } else {
                // The relaunch is shown before the debug check, so debug builds show it and then
                // throw, skipping the unregister.
                helper.showRelaunch(true, activity)
                val message = "Please use AppCompatActivity for " + activity.javaClass.name
                if (PremiumHelper.getInstance().debug) {
                    throw IllegalStateException(message)
                }
                ErrorLogger.log(message)
            }
        }
        // A ProxyBillingActivity keeps the callbacks registered, so the next activity created
        // still triggers this hook.
        if (activity !is ProxyBillingActivity) {
            helper.app.unregisterActivityLifecycleCallbacks(callbacks)
        }
    }
}
