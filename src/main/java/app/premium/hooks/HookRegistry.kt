package app.premium.hooks

import android.app.Application
import com.zipoapps.premiumhelper.util.Hook
import com.zipoapps.premiumhelper.util.b_2

/** Registers hooks with app, each through its own b_2 callbacks. */
class HookRegistry(private val app: Application) {
    fun onCreated(hook: Hook) = register(b_2(onCreated = hook))

    fun onDestroyed(hook: Hook) = register(b_2(onDestroyed = hook))

    /**
     * Each call adds a separate registration; none are removed here.
     */
    fun register(callbacks: b_2) = app.registerActivityLifecycleCallbacks(callbacks)
}
