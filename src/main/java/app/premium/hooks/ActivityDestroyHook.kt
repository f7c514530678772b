/*
 * Only a HookedActivity is notified through onHooked, and only then are the callbacks
 * unregistered. Other activities leave them in place. When unregisterAfter is set, the shared
 * hooksEnabled flag is turned on for every activity passed in, hooked or not.
 */
package app.premium.hooks

import android.app.Activity
import android.app.Application

class ActivityDestroyHook(
    registry: HookRegistry,
    private val helper: PremiumActivityHooks,
    private val unregisterAfter: Boolean
) : (Activity, Application.ActivityLifecycleCallbacks) -> Unit {

    override fun invoke(activity: Activity, callbacks: Application.ActivityLifecycleCallbacks) {
        if (activity is HookedActivity) {
            activity.onHooked()
            helper.app.unregisterActivityLifecycleCallbacks(callbacks)
        }
        if (unregisterAfter) {
            PremiumActivityHooks.hooksEnabled = true
        }
    }
}
