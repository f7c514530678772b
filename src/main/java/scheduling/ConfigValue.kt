package scheduling

/** Scheduling of one priority: base delay and its cap in ms, and the conditions a run needs. */
data class ConfigValue(val delta: Long, val maxAllowedDelay: Long, val flags: Set<SchedulerConfig.Flag>)
