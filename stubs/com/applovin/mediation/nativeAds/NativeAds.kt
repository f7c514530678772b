/* Stand-in for AppLovin MAX native ads: the loader answers from memory, failing with loadError once set. */
package com.applovin.mediation.nativeAds

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxError

abstract class MaxNativeAdListener {
    abstract fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd)
    abstract fun onNativeAdLoadFailed(adUnitId: String, error: MaxError)
}

class MaxNativeAdLoader(private val adUnitId: String, context: Context) {
    private lateinit var listener: MaxNativeAdListener
    private var loadedAd: MaxAd? = null

    fun setNativeAdListener(listener: MaxNativeAdListener) {
        this.listener = listener
    }

    /**
     * Unlike AppLovin's asynchronous network load, this calls the listener before returning, with
     * a null view and a fixed ad whose revenue is 0.0005.
     */
    fun loadAd() {
        loadError?.let { return listener.onNativeAdLoadFailed(adUnitId, it) }
        val ad = MaxAd(0.0005, "AppLovin", adUnitId, "estimated", MaxAdFormat("NATIVE"))
        loadedAd = ad
        listener.onNativeAdLoaded(null, ad)
    }

    /** Fills the view with the ad's texts; false for an ad this loader didn't load. */
    fun render(view: MaxNativeAdView, ad: MaxAd): Boolean {
        // Texts are fixed here, unlike AppLovin, which fills them from the ad's assets; icon,
        // media and options views stay empty.
        if (ad != loadedAd) return false
        view.titleTextView?.text = "Translator Pro"
        view.advertiserTextView?.text = ad.getNetworkName()
        view.bodyTextView?.text = "Translate offline in 100 languages."
        view.callToActionButton?.text = "Install"
        return true
    }

    companion object {
        @JvmStatic
        var loadError: MaxError? = null
    }
}

class MaxNativeAdViewBinder private constructor(val layoutResourceId: Int) {
    /** Ids of: title, body, advertiser, icon, media, options, call to action. */
    val ids = IntArray(7)

    class Builder(layoutResourceId: Int) {
        private val binder = MaxNativeAdViewBinder(layoutResourceId)
        private fun set(role: Int, id: Int) = apply { binder.ids[role] = id }
        fun setTitleTextViewId(id: Int) = set(0, id)
        fun setBodyTextViewId(id: Int) = set(1, id)
        fun setAdvertiserTextViewId(id: Int) = set(2, id)
        fun setIconImageViewId(id: Int) = set(3, id)
        fun setMediaContentViewGroupId(id: Int) = set(4, id)
        fun setOptionsContentViewGroupId(id: Int) = set(5, id)
        fun setCallToActionButtonId(id: Int) = set(6, id)
        fun build() = binder
    }
}

class MaxNativeAdView(binder: MaxNativeAdViewBinder, context: Context) : FrameLayout(context) {
    init {
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true)
    }

    val titleTextView: TextView? = findViewById(binder.ids[0])
    val bodyTextView: TextView? = findViewById(binder.ids[1])
    val advertiserTextView: TextView? = findViewById(binder.ids[2])
    val callToActionButton: Button? = findViewById(binder.ids[6])
}
