/*
 * Writes info and warning messages to Logcat under a fixed tag; shared uses "FirebaseCrashlytics".
 */
package crashlog

import android.util.Log

class CrashLogger(private val tag: String) {
    fun info(message: String) {
        Log.i(tag, message)
    }

    fun warn(message: String, error: Throwable?) {
        Log.w(tag, message, error)
    }

    companion object {
        @JvmField val shared = CrashLogger("FirebaseCrashlytics")
    }
}
