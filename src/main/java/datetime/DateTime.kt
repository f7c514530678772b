/*
 * Pairs a millisecond timestamp with the time zone it belongs to.
 */
package datetime

import java.util.TimeZone

class DateTime(@JvmField val timestampMillis: Long, @JvmField val timezone: TimeZone)
