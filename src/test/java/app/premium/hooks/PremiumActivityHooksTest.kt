/*
 * Tests how PremiumActivityHooks responds as activities open: rate dialogs and their answers, the
 * relaunch offer, purchases, and reporting or throwing for non-AppCompat activities. open adds
 * FLAG_FULLSCREEN before setup and drains the looper, and proceeded reports whether that flag was
 * cleared during start. started drains the app's queue of started intents, naming each by its
 * component class or, for links, by scheme. reset runs before and after each test, so every test
 * starts from the same purchased and debug flags, no recorded events, the hooks switch off and no
 * granted purchases.
 */
package app.premium.hooks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
import android.widget.Button
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProxyBillingActivity
import com.applovin.mediation.MaxDebuggerActivity
import com.translate.translator.language.translatorapp.Activites.MainActivity
import com.translate.translator.language.translatorapp.TranslatorApplication
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.rate.e_2
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import purchase.PurchaseAnalytics

@RunWith(RobolectricTestRunner::class)
class PremiumActivityHooksTest {
    private val app = RuntimeEnvironment.getApplication() as TranslatorApplication
    private val premium = PremiumHelper.getInstance()
    private val relaunch = RelaunchPremiumActivity::class.java.name
    private val inspector = IntegrationInspectorActivity::class.java

    @Before
    @After
    fun reset() {
        premium.purchased = false
        premium.debug = false
        premium.j.events.clear()
        PremiumActivityHooks.hooksEnabled = false
        BillingClient.granted.clear()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).apply { get().window.addFlags(FLAG_FULLSCREEN) }.setup().get().also { idle() }

    /**
     * Infix and binds tighter than ==, so this reads as (flags and FLAG_FULLSCREEN) == 0, which is
     * true once the bit is cleared.
     */
    private fun proceeded(activity: Activity) = activity.window.attributes.flags and FLAG_FULLSCREEN == 0

    private fun rateDialog(activity: Activity) = activity.fragmentManager.findFragmentByTag("rate") as e_2?

    private fun answer(activity: Activity, tag: String, button: Int) {
        (activity.fragmentManager.findFragmentByTag(tag) as e_2).dialog!!.findViewById<Button>(button)!!.performClick()
        idle()
    }

    /**
     * generateSequence stops at the first null, so each call empties the queue and later calls see
     * only newer starts.
     */
    private fun started() = generateSequence { shadowOf(app).nextStartedActivity }
        .map { it.component?.className ?: it.scheme }.toList()

    /**
     * Setting up and then destroying a relaunch activity closes the offer, which records
     * Relaunch_closed.
     */
    private fun closeRelaunch() = Robolectric.buildActivity(RelaunchPremiumActivity::class.java).setup().destroy()

    /**
     * Keeps the text after the last dot, so a qualified class name is compared by its simple name.
     */
    private fun reports() = ShadowLog.getLogsForTag("PremiumHelper").map { it.msg.substringAfterLast('.') }

    @Test
    fun coldStartShowsRateDialogThenRelaunchOffer() {
        assertSame(MainActivity::class.java, premium.configuration.appConfig.getMainActivityClass())
        val main = open(MainActivity::class.java)
        // The cold-start rate dialog gets theme -1 in its arguments.
        assertEquals(-1, rateDialog(main)!!.arguments.getInt("theme"))
        // A positive answer on the rate dialog, then on the rate bar, marks the app rated and
        // queues the market link after the offer.
        answer(main, "rate", android.R.id.button1)
        answer(main, "rate_bar", android.R.id.button1)
        assertTrue(app.premiumHooks.rated)
        assertEquals(listOf(relaunch, "market"), started())
        assertEquals("positive", premium.h.rateIntent)
        assertEquals(listOf("Rate_us_shown_start", "rate_5", "Rate_us_positive"), premium.j.events)
        assertFalse(proceeded(main))
    }

    @Test
    fun closingTheRelaunchOfferStartsTheNextVisit() {
        open(RelaunchPremiumActivity::class.java)
        // After this, a new MainActivity shows no rate dialog and the hooks are on, with no events
        // recorded yet.
        Robolectric.buildActivity(MainActivity::class.java).setup().destroy()
        assertNull(rateDialog(open(MainActivity::class.java)))
        assertTrue(PremiumActivityHooks.hooksEnabled)
        assertEquals(emptyList<String>(), premium.j.events)
        closeRelaunch()
        assertEquals(listOf("Relaunch_closed"), premium.j.events)
        // Up to this point in the test, exactly one relaunch start has been queued.
        val skip = open(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("show_relaunch", false))
        assertNull(rateDialog(skip))
        assertEquals(listOf(relaunch), started())
        closeRelaunch()
        assertTrue(proceeded(open(StartLikeProActivity::class.java)))
        closeRelaunch()
        // Purchased and already rated: a negative answer clears rated, stores the negative intent
        // and lets MainActivity proceed with nothing started.
        premium.purchased = true
        app.premiumHooks.rated = true
        val main = open(MainActivity::class.java)
        answer(main, "rate", android.R.id.button2)
        assertEquals("negative", premium.h.rateIntent)
        assertFalse(app.premiumHooks.rated)
        assertTrue(proceeded(main))
        assertEquals(emptyList<String>(), started())
    }

    @Test
    fun buyingOnTheRelaunchOfferLeadsToRateDialogsThatGoOn() {
        // Billing grants premium, so the buy button on the offer completes a purchase.
        BillingClient.granted += "premium"
        val offer = Robolectric.buildActivity(RelaunchPremiumActivity::class.java).setup()
        offer.get().findViewById<Button>(android.R.id.button2).performClick()
        idle()
        assertTrue(premium.purchased)
        assertTrue(offer.get().isFinishing)
        assertEquals("premium", PurchaseAnalytics.userProperties["user_status"])
        offer.destroy()
        // Baseline for premium.p.d.count, which the neutral answer below raises by one.
        val count = premium.p.d.count
        val main = open(MainActivity::class.java)
        assertFalse(proceeded(main))
        // The neutral button clears rated and lets the activity go on.
        answer(main, "rate", android.R.id.button3)
        assertFalse(app.premiumHooks.rated)
        assertTrue(proceeded(main))
        assertEquals(count + 1, premium.p.d.count)
        closeRelaunch()
        val next = open(MainActivity::class.java)
        // On the next visit a positive rating goes on without changing the count.
        answer(next, "rate", android.R.id.button1)
        answer(next, "rate_bar", android.R.id.button1)
        assertTrue(app.premiumHooks.rated)
        assertTrue(proceeded(next))
        assertEquals(count + 1, premium.p.d.count)
        // Passing fail() as the action makes the test fail if onDismissed invokes it; dismissal
        // must only set dismissed.
        FontLoadCallback({ fail() }, app.premiumHooks).onDismissed()
        assertTrue(app.premiumHooks.dismissed)
    }

    @Test
    fun nonAppCompatActivitiesAreReportedOrThrowInDebug() {
        // This non-AppCompat activity is reported by its simple name, and the relaunch offer is
        // started as well.
        open(ProxyBillingActivity::class.java)
        assertEquals(listOf(relaunch), started())
        assertEquals(listOf("ProxyBillingActivity"), reports())
        premium.debug = true
        // In debug mode the inspector throws instead of being reported, and no new activity
        // starts.
        assertThrows(IllegalStateException::class.java) { open(inspector) }
        assertEquals(listOf(relaunch), started())
        premium.purchased = true
        closeRelaunch()
        // A purchased user gets through a non-AppCompat activity, but debug mode still throws for
        // the inspector.
        assertTrue(proceeded(open(MaxDebuggerActivity::class.java)))
        closeRelaunch()
        assertThrows(IllegalStateException::class.java) { open(inspector) }
        assertTrue(proceeded(open(RelaunchPremiumActivity::class.java)))
        premium.debug = false
        closeRelaunch()
        // With debug off the inspector opens and is added to the reports.
        assertTrue(proceeded(open(inspector)))
        assertEquals(listOf("ProxyBillingActivity", "IntegrationInspectorActivity"), reports())
    }

    @Test
    fun purchasedColdStartRatesOnlyAFreshActivityOnResume() {
        open(RelaunchPremiumActivity::class.java)
        premium.purchased = true
        PremiumActivityHooks(app)
        // Restored from a saved Bundle, this MainActivity gets no rate dialog.
        val restored = Robolectric.buildActivity(MainActivity::class.java).setup(Bundle()).get()
        idle()
        assertNull(rateDialog(restored))
        PremiumActivityHooks(app)
        // After another new hooks instance, only the first fresh MainActivity shows the rate
        // dialog.
        assertNotNull(rateDialog(open(MainActivity::class.java)))
        assertNull(rateDialog(open(MainActivity::class.java)))
        PremiumActivityHooks(app)
        premium.debug = true
        // A third hooks instance still throws for the inspector in debug mode.
        assertThrows(IllegalStateException::class.java) { open(inspector) }
    }
}
