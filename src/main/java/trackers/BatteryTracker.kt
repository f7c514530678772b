/*
 * Battery-not-low tracker: changes arrive as BATTERY_OKAY or BATTERY_LOW broadcasts, while the
 * first read, with no intent, works out the level from the sticky battery broadcast.
 */
package trackers

import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import executor.TaskExecutor

// Met while the battery is not low (above 15%, or of unknown status).
class BatteryTracker(context: Context, taskExecutor: TaskExecutor) :
    ConstraintListenerHolder(context, taskExecutor, Intent.ACTION_BATTERY_OKAY, Intent.ACTION_BATTERY_LOW) {
    override fun readState(intent: Intent?): Boolean {
        if (intent != null) return intent.action == Intent.ACTION_BATTERY_OKAY
        // With no sticky battery broadcast yet, the constraint reads as unmet.
        val battery = sticky(Intent.ACTION_BATTERY_CHANGED) ?: return false
        val level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // Example: level 15 of scale 100 gives 0.15, which is not above 0.15, so the constraint is
        // unmet unless the status is unknown; level 16 gives 0.16 and is met.
        return battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_UNKNOWN ||
            level / scale.toFloat() > 0.15f
    }
}
