/* Stand-in for Play Billing: no store, so a billing flow ends at once, bought only for products a test granted. */
package com.android.billingclient.api

import android.app.Activity

class BillingClient {
    fun launchBillingFlow(activity: Activity, productId: String) = productId in granted

    companion object {
        @JvmField
        val granted = mutableSetOf<String>()
    }
}

/** The screen billing shows over the app during a purchase. */
class ProxyBillingActivity : Activity()
