/* Stand-in for the premium helper's relaunch offer screen: a close button and a purchase button for the offer; closing it ends a visit. */
package com.zipoapps.premiumhelper.ui.relaunch

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.premium.hooks.ActionClickHandler
import app.premium.hooks.HookedActivity
import app.premium.hooks.ViewClickHandler
import com.zipoapps.premiumhelper.Offer
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.buttons

class RelaunchPremiumActivity : AppCompatActivity(), HookedActivity {
    val j = PremiumHelper.getInstance()

    /** The offer on show, null until loaded. */
    var k: Offer? = null

    /** Analytics source of this screen. */
    val l = "relaunch"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        k = j.offer
        setContentView(buttons(this, "Close" to ViewClickHandler(this, 0), "Go premium" to ActionClickHandler(this, 0)))
    }

    override fun onHooked() = j.j.q("Relaunch_closed")
}
