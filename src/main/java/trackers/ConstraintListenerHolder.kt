/*
 * Base for device-state trackers driven by broadcasts. The first addListener reads the current
 * state through readState(null) and registers this receiver for the actions, and removing the last
 * listener unregisters it. onReceive recomputes the state from each broadcast and, only when it
 * changes, posts a DispatchRunnable holding a copy of the listeners to the main-thread executor.
 * The listeners set is the lock for registration and for state changes.
 */
package trackers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import constraints.ConstraintListener
import dispatch.DispatchRunnable
import executor.TaskExecutor

// While it has listeners, follows the broadcasts of actions and tells them each change of state on
// the main thread.
abstract class ConstraintListenerHolder(
    context: Context,
    private val taskExecutor: TaskExecutor,
    private vararg val actions: String
) : BroadcastReceiver() {
    protected val context: Context = context.applicationContext
    private val listeners = LinkedHashSet<ConstraintListener>()

    /**
     * Null until a first listener is added; volatile so reads made without the lock see the latest
     * value.
     */
    @Volatile var state: Boolean? = null
        private set

    // From the broadcast received, or from the device when intent is null.
    protected abstract fun readState(intent: Intent?): Boolean

    /**
     * Passing a null receiver only fetches the current sticky broadcast for these actions; nothing
     * gets registered.
     */
    protected fun sticky(vararg actions: String): Intent? = context.registerReceiver(null, filter(actions))

    private fun filter(actions: Array<out String>) = IntentFilter().apply { actions.forEach(::addAction) }

    fun addListener(listener: ConstraintListener) = synchronized(listeners) {
        if (listeners.add(listener)) {
            if (listeners.size == 1) {
                state = readState(null)
                context.registerReceiver(this, filter(actions))
            }
            // Each new listener gets the current state at once; adding a listener that is already
            // present does nothing.
            listener.onConstraintChanged(state)
        }
    }

    fun removeListener(listener: ConstraintListener) = synchronized(listeners) {
        if (listeners.remove(listener) && listeners.isEmpty()) context.unregisterReceiver(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Read before the lock is taken; a broadcast that leaves the state unchanged is dropped
        // below.
        val newState = readState(intent)
        synchronized(listeners) {
            if (state == newState) return
            state = newState
            // Passing a copy means later adds or removes cannot change this dispatch.
            taskExecutor.mainThreadExecutor.execute(DispatchRunnable(2, listeners.toList(), this))
        }
    }
}
