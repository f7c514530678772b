/*
 * Hands a continuation to LoadNativeAppLovinAd, launched in the given scope, and suspends until it
 * is resumed with an ad view. A null view ends the call and leaves the layout untouched. Otherwise
 * the view replaces the container's children and the ad_location view is hidden.
 */
package app.minenor

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.translate.translator.language.translatorapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/** Loads an exit ad into R.id.nativeAdContainer in place of R.id.ad_location; showAd shows it at once. */
class ShowExitAd(
    private val mineNor: MineNor,
    private val activity: Activity,
    private val showAd: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val adView = suspendCancellableCoroutine<MaxNativeAdView?> { continuation ->
            scope.launch { LoadNativeAppLovinAd(mineNor, continuation, activity).load() }
        } ?: return
        // requireViewById throws if the layout lacks the container, whereas the ad_location lookup
        // below tolerates its absence.
        val container = activity.requireViewById<ViewGroup>(R.id.nativeAdContainer)
        container.removeAllViews()
        container.addView(adView)
        activity.findViewById<View>(R.id.ad_location)?.visibility = View.GONE
        // Without showAd the container keeps whatever visibility it already had.
        if (showAd) container.visibility = View.VISIBLE
    }
}
