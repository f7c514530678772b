/* Stand-in for the premium helper's "start like pro" screen: its button continues into the app. */
package com.zipoapps.premiumhelper.ui.startlikepro

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.premium.hooks.ViewClickHandler
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.buttons

class StartLikeProActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(buttons(this, "Continue" to ViewClickHandler(this, 1)))
    }

    /** Continues to the app's main activity. */
    fun m() {
        PremiumHelper.getInstance().configuration.appConfig.getMainActivityClass()?.let { startActivity(Intent(this, it)) }
        finish()
    }
}
