package workmanager

// A stored unit of work and the device constraints it runs under.
class WorkSpec(
    val id: String,
    val requiresCharging: Boolean = false,
    val requiresBatteryNotLow: Boolean = false,
    val requiresStorageNotLow: Boolean = false,
    val requiresNetwork: Boolean = false
)
