/*
 * A single-method receiver for an analytics event's bundle and name, either possibly null.
 */
package analytics

import android.os.Bundle

fun interface AnalyticsEventReceiver {
    fun onEvent(bundle: Bundle?, name: String?)
}
