/* Stand-in for FirebaseApp: the app context, and a deleted flag checked before use. */
package com.google.firebase

import android.content.Context

class FirebaseApp(context: Context) {
    val applicationContext: Context = context.applicationContext
    @Volatile
    private var deleted = false

    fun delete() {
        deleted = true
    }

    fun checkNotDeleted() = check(!deleted) { "FirebaseApp was deleted" }
}
