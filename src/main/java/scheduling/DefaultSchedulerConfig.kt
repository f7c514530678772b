/*
 * SchedulerConfig holding per-priority ConfigValues in a public map; the clock parameter is not
 * kept.
 */
package scheduling

import com.google.android.play.core.appupdate.d_2
import transport.Priority

class DefaultSchedulerConfig(clock: d_2, val values: Map<Priority, ConfigValue>) : SchedulerConfig
