package analyticslog

import analytics.AnalyticsEventLogger

/** Logs events to analytics on behalf of an origin such as the crash reporter. */
fun interface OriginEventLogger : AnalyticsEventLogger
