/*
 * Runs once for the activity whose lifecycle callback fired, then unregisters that callback. When
 * g.b accepts the activity, an AppCompatActivity goes to handleAppCompatActivity. Any other
 * activity goes to proceedAfterRate and is reported as the wrong base class. When g.b rejects it,
 * the activity goes straight to proceedAfterRate.
 */
package app.premium.hooks

import android.app.Activity
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.applovin.mediation.MaxDebuggerActivity
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.g
import logging.ErrorLogger

class ActivityCreatedHook(
    private val helper: PremiumActivityHooks
) : (Activity, Application.ActivityLifecycleCallbacks) -> Unit {

    override fun invoke(activity: Activity, callbacks: Application.ActivityLifecycleCallbacks) {
        if (g.b(activity)) {
            if (activity is AppCompatActivity) {
                helper.handleAppCompatActivity(activity)
            } else {
                helper.proceedAfterRate(activity)
                // MaxDebuggerActivity is exempt from the warning but still takes the
                // proceedAfterRate path.
                if (activity !is MaxDebuggerActivity) {
                    val message = "Please use AppCompatActivity for " + activity.javaClass.name
                    if (PremiumHelper.getInstance().debug) {
                        // In debug builds the throw skips the unregister below, so the callbacks
                        // stay registered.
                        throw IllegalStateException(message)
                    }
                    ErrorLogger.log(message)
                }
            }
        } else {
            helper.proceedAfterRate(activity)
        }
        // Reached on every path that does not throw, making this a one-shot hook.
        helper.app.unregisterActivityLifecycleCallbacks(callbacks)
    }
}
