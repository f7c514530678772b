/*
 * Loads AppLovin native ads. A task on the main-thread scheduler creates the native loader and
 * publishes it through a deferred, so every call first awaits it. load then installs a listener on
 * the main dispatcher and suspends until the ad loads or fails, turning either outcome into a
 * LoadResult.
 */
package app.minenor

import android.content.Context
import app.util.NativeAdBinding
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.zipoapps.premiumhelper.util.LoadResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import mainthread.MainThread
import kotlin.coroutines.resume

/** Native ads of adUnitId; its loader is made on the main thread once that is free. */
class AppLovinAdLoader(context: Context, adUnitId: String) {
    private val loader = CompletableDeferred<MaxNativeAdLoader>()

    init {
        MainThread.scheduler().execute { loader.complete(MaxNativeAdLoader(adUnitId, context)) }
    }

    suspend fun waitForInit() {
        loader.await()
    }

    /** Loads one ad; with retry a failed load is tried once more. */
    suspend fun load(retry: Boolean, adUnitId: String?): LoadResult {
        val nativeLoader = loader.await()
        val result = withContext(Dispatchers.Main) {
            // The listener is set anew on each load and replaces the one before it on the shared
            // loader.
            suspendCancellableCoroutine { continuation ->
                nativeLoader.setNativeAdListener(object : MaxNativeAdListener() {
                    override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) =
                        continuation.resume(LoadResult.Success(NativeAdBinding(nativeLoader, ad)))

                    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) =
                        continuation.resume(LoadResult.Failure(Exception("${error.code}: ${error.message}")))
                })
                nativeLoader.loadAd()
            }
        }
        // With retry, a failure leads to exactly one more attempt with retry turned off, so a
        // single call makes at most two tries.
        return if (retry && result is LoadResult.Failure) load(false, adUnitId) else result
    }
}
