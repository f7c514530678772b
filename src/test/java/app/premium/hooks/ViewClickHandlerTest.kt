/*
 * Robolectric tests of the button handlers on the relaunch offer, the rate bar dialogs,
 * StartLikeProActivity and the integration inspector. reset runs before and after each test,
 * restoring a premium offer and clearing the events, the stored rate intent and the analytics user
 * properties. click drains the main looper so posted work finishes before the assertions run.
 */
package app.premium.hooks

import android.app.Activity
import android.os.Looper
import android.widget.Button
import com.translate.translator.language.translatorapp.Activites.MainActivity
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity
import com.zipoapps.premiumhelper.Offer
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog
import com.zipoapps.premiumhelper.ui.rate.h_2
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import purchase.PurchaseAnalytics

@RunWith(RobolectricTestRunner::class)
class ViewClickHandlerTest {
    private val premium = PremiumHelper.getInstance()

    @Before
    @After
    fun reset() {
        premium.offer = Offer("premium")
        premium.j.events.clear()
        premium.h.n("")
        PurchaseAnalytics.userProperties.clear()
    }

    private fun <T : Activity> open(type: Class<T>) = Robolectric.buildActivity(type).setup().get()

    private fun click(button: Button?) {
        button!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun relaunchOfferClosesAndBuysOnlyAnOfferWithoutGrantingIt() {
        val offer = open(RelaunchPremiumActivity::class.java)
        // With an offer but no purchase granted by billing, buying logs the start event yet leaves
        // the user free and the screen open.
        click(offer.findViewById(android.R.id.button2))
        assertEquals(listOf("Purchase_started_relaunch_premium"), premium.j.events)
        assertEquals("free", PurchaseAnalytics.userProperties["user_status"])
        assertFalse(premium.purchased)
        assertFalse(offer.isFinishing)
        // button1 finishes the offer screen.
        click(offer.findViewById(android.R.id.button1))
        assertTrue(offer.isFinishing)
        // With no offer, a buy click on a new screen adds no event.
        premium.offer = null
        click(open(RelaunchPremiumActivity::class.java).findViewById(android.R.id.button2))
        assertEquals(1, premium.j.events.size)
    }

    @Test
    fun rateBarAndScreenButtons() {
        val pro = open(StartLikeProActivity::class.java)
        val answers = mutableListOf<h_2.c_2>()
        // Two rate bars with their own tags; each callback appends its answer in click order.
        val bars = List(2) { RateBarDialog().apply { callback = { answers += it }; show(pro.fragmentManager, "bar$it") } }
        shadowOf(Looper.getMainLooper()).idle()
        click(bars[0].dialog!!.findViewById(android.R.id.button1))
        click(bars[1].dialog!!.findViewById(android.R.id.button2))
        // Positive on the first bar yields DIALOG and negative on the second yields NONE; the
        // positive answer also stores the intent, logs two events and opens a mailto link.
        assertEquals(listOf(h_2.c_2.DIALOG, h_2.c_2.NONE), answers)
        assertEquals("positive", premium.h.rateIntent)
        assertEquals(listOf("rate_5", "Rate_us_positive"), premium.j.events)
        assertEquals("mailto", shadowOf(pro).nextStartedActivity.scheme)
        // The pro screen's button1 starts MainActivity and finishes the screen.
        click(pro.findViewById(android.R.id.button1))
        assertEquals(MainActivity::class.java.name, shadowOf(pro).nextStartedActivity.component!!.className)
        assertTrue(pro.isFinishing)
        val inspector = open(IntegrationInspectorActivity::class.java)
        // The inspector's close button finishes it.
        click(inspector.findViewById(android.R.id.closeButton))
        assertTrue(inspector.isFinishing)
    }
}
