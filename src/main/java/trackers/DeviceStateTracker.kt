/*
 * Charging or storage tracker chosen by kind. The kind picks the broadcast actions passed to the
 * base class, and readState interprets either the intent or, on the first read, the sticky
 * broadcast.
 */
package trackers

import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import executor.TaskExecutor

// kind 0: the device is charging; kind 1: storage is not low.
class DeviceStateTracker(context: Context, taskExecutor: TaskExecutor, private val kind: Int) : ConstraintListenerHolder(
    context,
    taskExecutor,
    *if (kind == 0) arrayOf(BatteryManager.ACTION_CHARGING, BatteryManager.ACTION_DISCHARGING)
    else arrayOf(Intent.ACTION_DEVICE_STORAGE_LOW, Intent.ACTION_DEVICE_STORAGE_OK)
) {
    override fun readState(intent: Intent?) = if (kind == 0) {
        if (intent != null) intent.action == BatteryManager.ACTION_CHARGING
        else sticky(Intent.ACTION_BATTERY_CHANGED)?.getIntExtra(BatteryManager.EXTRA_STATUS, -1).let {
            it == BatteryManager.BATTERY_STATUS_CHARGING || it == BatteryManager.BATTERY_STATUS_FULL
        }
    } else {
        (intent ?: sticky(Intent.ACTION_DEVICE_STORAGE_LOW, Intent.ACTION_DEVICE_STORAGE_OK))?.action != Intent.ACTION_DEVICE_STORAGE_LOW
    }
}
