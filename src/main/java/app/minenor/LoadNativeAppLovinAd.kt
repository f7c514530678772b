/*
 * Loads a native AppLovin ad through MineNor's ad loader and hands a suspended caller, through the
 * continuation, either a rendered MaxNativeAdView or null when loading fails. The view is inflated
 * on the main dispatcher from a fixed layout binder, and the loaded ad is rendered into it before
 * the caller resumes.
 */
package app.minenor

import android.content.Context
import app.util.NativeAdBinding
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.translate.translator.language.translatorapp.R
import com.zipoapps.premiumhelper.util.LoadResult
import com.zipoapps.premiumhelper.util.ResultUtils
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class LoadNativeAppLovinAd(
    private val mineNor: MineNor,
    private val continuation: CancellableContinuation<MaxNativeAdView?>,
    private val context: Context
) {
    suspend fun load(){
        // Every result other than LoadResult.Success counts as a failure and is logged with its
        // extracted error.
        val result = mineNor.adLoader.load(true, null)
        if (result !is LoadResult.Success){
            mineNor.logger.log("AppLovin exit ad failed to load. Error: ${ResultUtils.getError(result)}")
            // The isActive check skips resuming a caller that has already been cancelled or
            // completed.
            if (continuation.isActive) continuation.resume(null)
            return
        }else{
            // When the caller is no longer waiting, this return avoids inflating and rendering a
            // view nobody will receive.
            if (!continuation.isActive) return
            // Android views must be created on the main thread, so only the view construction
            // switches dispatchers.
            val adView = withContext(Dispatchers.Main) {
                MaxNativeAdView(
                    MaxNativeAdViewBinder.Builder(R.layout.max_native_layout)
                        .setTitleTextViewId(R.id.title_text_view)
                        .setBodyTextViewId(R.id.body_text_view)
                        .setAdvertiserTextViewId(R.id.advertiser_textView)
                        .setIconImageViewId(R.id.icon_image_view)
                        .setMediaContentViewGroupId(R.id.media_view_container)
                        .setOptionsContentViewGroupId(R.id.options_view)
                        .setCallToActionButtonId(R.id.cta_button)
                        .build(), context
                )
            }
            // The cast expects a successful load to carry a NativeAdBinding; any other value type
            // throws ClassCastException here.
            val binding = result.value as NativeAdBinding
            binding.loader.render(adView, binding.maxAd)
            continuation.resume(adView)
        }
    }
}
