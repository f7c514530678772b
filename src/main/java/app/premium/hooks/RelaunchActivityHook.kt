/*
 * One-shot hook that shows the relaunch for an AppCompatActivity accepted by g.b. An intent with
 * show_relaunch=false shows the relaunch directly, skipping o.g and leaving rated unchanged. A
 * null intent or a missing extra counts as true, so o.g runs first and the relaunch follows from
 * its result. Other activities go to proceedAfterRate, and the callbacks are unregistered on every
 * path.
 */
package app.premium.hooks

import android.app.Activity
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import app.util.DataUtils
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.g
import com.zipoapps.premiumhelper.ui.rate.h_2

class RelaunchActivityHook(
    private val helper: PremiumActivityHooks,
    private val relaunch: Boolean
) : (Activity, Application.ActivityLifecycleCallbacks) -> Unit {

    override fun invoke(activity: Activity, callbacks: Application.ActivityLifecycleCallbacks) {
        if (activity is AppCompatActivity && g.b(activity)) {
            if (activity.intent == null || activity.intent.getBooleanExtra("show_relaunch", true)) {
                PremiumHelper.getInstance().o.g(
                    activity,
                    DataUtils.getThemeResId(activity)
                ) { result: h_2.c_2 ->
                    helper.rated = result != h_2.c_2.NONE
                    helper.showRelaunch(relaunch, activity)
                }
            } else {
                helper.showRelaunch(relaunch, activity)
            }
        } else {
            helper.proceedAfterRate(activity)
        }
        helper.app.unregisterActivityLifecycleCallbacks(callbacks)
    }
}
