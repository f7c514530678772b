/*
 * Stand-in for androidx.activity's ComponentActivity: an android.app.Activity that is a
 * LifecycleOwner, whose LifecycleRegistry follows the activity's own callbacks.
 */
package androidx.activity

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * Unlike androidx's ComponentActivity, this stub has no OnBackPressedDispatcher, ViewModelStore or
 * SavedStateRegistry, so back presses reach Activity directly.
 */
open class ComponentActivity : Activity(), LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = registry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }

    private fun activityOnBackPressed() = super.onBackPressed()

    companion object {
        /** Activity.onBackPressed itself, past any back handling of this class. */
        @JvmStatic
        fun `access$onBackPressed$s1027565324`(activity: ComponentActivity) = activity.activityOnBackPressed()
    }
}
