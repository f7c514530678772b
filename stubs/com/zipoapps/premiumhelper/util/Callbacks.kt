/* Stand-in for the premium helper's lifecycle utils: no-op callbacks (a_2), hook callbacks (b_2), themed screens (f_2). */
package com.zipoapps.premiumhelper.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

typealias Hook = (Activity, Application.ActivityLifecycleCallbacks) -> Unit

abstract class a_2 : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

/**
 * Hands created and destroyed events to their hook, with these callbacks so the hook can
 * unregister them; created and resumed events also go to [forward].
 */
class b_2(
    private val onCreated: Hook? = null,
    private val onDestroyed: Hook? = null,
    private val forward: a_2? = null
) : a_2() {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        forward?.onActivityCreated(activity, savedInstanceState)
        onCreated?.invoke(activity, this)
    }

    override fun onActivityResumed(activity: Activity) {
        forward?.onActivityResumed(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        onDestroyed?.invoke(activity, this)
    }
}

/** A screen with its own theme for the helper's dialogs. */
interface f_2 {
    fun a(): Int
}
