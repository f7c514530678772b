/*
 * Stand-in for the premium helper: purchase state, rate dialogs, analytics and the app config.
 * No network and no store: a purchase is active only once a billing flow for a granted product
 * ran or a test sets purchased.
 */
package com.zipoapps.premiumhelper

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.zipoapps.premiumhelper.ui.rate.h_2
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import events.EventCallback

class PremiumHelper private constructor() {
    val configuration = Configuration()
    val o = h_2()
    val h = Preferences()
    val j = Analytics()
    val p = Statistics()
    var offer: Offer? = Offer("premium")
    var purchased = false
    var debug = false

    /** Whether the "personalized_ads" preference is shown. */
    var consentRequired = false

    suspend fun purchase(activity: Activity, offer: Offer): Boolean {
        if (BillingClient().launchBillingFlow(activity, offer.productId())) purchased = true
        return purchased
    }

    /** A purchase means no ads; otherwise no ad is ever loaded here. */
    fun showInterstitial(callback: EventCallback) = if (purchased) callback.onCompleted() else callback.onFailed()

    companion object {
        private val instance = PremiumHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** The helper's own screens get no hooks. */
object g {
    @JvmStatic
    fun b(activity: Activity) = activity !is RelaunchPremiumActivity && activity !is StartLikeProActivity
}

class Configuration {
    val appConfig = AppConfig()
}

class AppConfig {
    private var mainActivity: Class<out Activity>? = null

    fun getMainActivityClass() = mainActivity

    fun setMainActivityClass(activityClass: Class<out Activity>) {
        mainActivity = activityClass
    }
}

class Offer(private val productId: String) {
    fun productId() = productId
}

class Preferences {
    /** The last rate dialog answer, "positive" or "negative". */
    var rateIntent: String? = null
        private set

    fun n(intent: String) {
        rateIntent = intent
    }
}

class Analytics {
    val events = mutableListOf<String>()

    fun q(event: String) {
        events += event
    }

    fun m(source: String, productId: String) = q("Purchase_started_${source}_$productId")
}

class Statistics {
    /** Answered rate dialogs. */
    val d = Counter()
}

class Counter {
    var count = 0
        private set

    fun c() {
        count++
    }
}
