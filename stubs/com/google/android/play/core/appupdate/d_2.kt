/* Stand-in for the Play library's wall clock. */
package com.google.android.play.core.appupdate

class d_2 {
    fun time() = System.currentTimeMillis()
}
