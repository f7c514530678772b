/*
 * Logs error messages to Logcat under the tag "PremiumHelper".
 */
package logging

import android.util.Log

object ErrorLogger {
    fun log(message: String) {
        Log.e("PremiumHelper", message)
    }
}
