/*
 * Holds the exit-ad loader, a logger and a lifecycle callback. On each resume of an activity that
 * is a LifecycleOwner, the callback launches ActivityResumeCallback in that activity's lifecycle
 * scope. Every other lifecycle event is ignored.
 */
package app.minenor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** Exit ads: the Application registers onActivityResumedCallback, which ActivityResumeCallback removes. */
class MineNor(val application: Application) {
    /**
     * Constructing the loader schedules creation of its native loader on the main thread.
     */
    val adLoader = AppLovinAdLoader(application, "exit_native")
    val logger = AdLogger("MineNor")

    var onActivityResumedCallback: Application.ActivityLifecycleCallbacks? = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            if (activity is LifecycleOwner) activity.lifecycleScope.launch { ActivityResumeCallback(this@MineNor, activity).run() }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        /**
         * A process-wide switch, read through isEnabled. ButtonActivity checks it before launching
         * an exit ad.
         */
        @JvmStatic
        var enabled = true

        @JvmStatic
        fun isEnabled() = enabled
    }
}
