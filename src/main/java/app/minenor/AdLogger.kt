/*
 * Writes messages to the Android log at warning level under one fixed tag.
 */
package app.minenor

import android.util.Log

class AdLogger(private val tag: String) {
    fun log(message: String) {
        Log.w(tag, message)
    }
}
