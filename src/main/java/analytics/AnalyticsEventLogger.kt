/*
 * A single-method sink that logs an analytics event given as a Bundle.
 */
package analytics

import android.os.Bundle

fun interface AnalyticsEventLogger {
    fun logEvent(bundle: Bundle?)
}
