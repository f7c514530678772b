/*
 * One-shot lifecycle callbacks. onActivityCreated records whether an activity started without
 * saved state. The first onActivityResumed then hands an AppCompatActivity to
 * handleAppCompatActivity, or reports a non-AppCompat one, but only if that flag was set. After
 * that it unregisters whatever object callbacks.element holds at resume time, so the ref may be
 * filled after construction.
 */
package app.premium.hooks

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.util.a_2
import com.zipoapps.premiumhelper.util.b_2
import kotlin.jvm.internal.Ref
import logging.ErrorLogger

class ActivityResumeCallback(
    private val helper: PremiumActivityHooks,
    private val callbacks: Ref.ObjectRef<b_2>
) : a_2() {

    private var freshLaunch = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // A recreated activity, which has saved state, leaves the flag unset. A resume then only
        // unregisters.
        if (savedInstanceState == null) {
            freshLaunch = true
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (freshLaunch) {
            if (activity is AppCompatActivity) {
                helper.handleAppCompatActivity(activity)
            } else {
                val message = "Please use AppCompatActivity for " + activity.javaClass.name
                if (PremiumHelper.getInstance().debug) {
                    // In debug builds this throws before the unregister, so the callbacks stay
                    // registered.
                    throw IllegalStateException(message)
                }
                ErrorLogger.log(message)
            }
        }
        // Runs on the first resume whether or not the flag was set.
        helper.app.unregisterActivityLifecycleCallbacks(callbacks.element)
    }
}
