/*
 * Scheduler configuration type; its Flag enum names the device conditions a run can require.
 */
package scheduling

interface SchedulerConfig {
    enum class Flag { NETWORK_UNMETERED, DEVICE_IDLE, DEVICE_CHARGING }
}
