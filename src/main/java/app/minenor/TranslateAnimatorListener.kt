/*
 * When the animation ends, empties the activity's native ad container, hides the given group, and
 * reserves 250dp of minimum height for the container. It then launches ShowExitAd in the
 * activity's lifecycle scope and shows the ad_location view. The showAd flag passes to ShowExitAd
 * unchanged.
 */
package app.minenor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.translate.translator.language.translatorapp.Activites.ButtonActivity
import com.translate.translator.language.translatorapp.R
import kotlinx.coroutines.launch

class TranslateAnimatorListener internal constructor(
private var activity: ButtonActivity,
private var group: ViewGroup,
private var mineNor: MineNor,
private var showAd: Boolean
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        val nativeAdContainer = activity.findViewById<ViewGroup>(R.id.nativeAdContainer)
        nativeAdContainer.removeAllViews()
        group.visibility = View.GONE
        // Converts 250dp to pixels for the screen density; at density 2.0 this gives 500, and
        // toInt drops any fraction.
        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            250f,
            activity.resources.displayMetrics
        ).toInt()
        nativeAdContainer.minimumHeight = height

        // Launch returns without waiting for ShowExitAd, so revealing ad_location below does not
        // depend on it finishing.
        activity.lifecycleScope.launch(block = ShowExitAd(mineNor, activity, showAd))

        val adLocation = activity.findViewById<View>(R.id.ad_location)
        adLocation.visibility = View.VISIBLE

    }
}
