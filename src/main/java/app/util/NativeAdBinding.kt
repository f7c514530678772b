package app.util

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader

/** A loaded native ad with the loader that renders it. */
class NativeAdBinding(val loader: MaxNativeAdLoader, val maxAd: MaxAd)
