/* Stand-in for the premium helper's splash screen. */
package com.zipoapps.premiumhelper.ui.splash

import androidx.appcompat.app.AppCompatActivity

open class PHSplashActivity : AppCompatActivity() {
    /** Leaves the splash for the app's launcher activity. */
    fun n() {
        packageManager.getLaunchIntentForPackage(packageName)?.let(::startActivity)
        finish()
    }
}
