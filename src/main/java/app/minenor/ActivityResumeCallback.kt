/*
 * Waits for the ad loader to initialize, then checks the resumed activity. If MineNor is disabled,
 * it unregisters the resume callback and stops. For the configured main activity class, it
 * unregisters and clears the callback, then starts ShowExitAd with showAd false in that activity's
 * lifecycle scope.
 */
package app.minenor

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zipoapps.premiumhelper.PremiumHelper
import kotlinx.coroutines.launch

class ActivityResumeCallback(
private var mineNor:  MineNor,
private var activity: Activity
) {
    suspend fun run(){
        mineNor.adLoader.waitForInit()
        if (!MineNor.isEnabled()){
            mineNor.application.unregisterActivityLifecycleCallbacks(mineNor.onActivityResumedCallback)
            return
        }
        if (activity::class.java != PremiumHelper.getInstance().configuration.appConfig.getMainActivityClass()) return
        mineNor.application.unregisterActivityLifecycleCallbacks(mineNor.onActivityResumedCallback)
        // Clearing the field as well as unregistering means later resumes of any activity no
        // longer reach this check.
        mineNor.onActivityResumedCallback = null
        if (activity is LifecycleOwner){
            (activity as LifecycleOwner).lifecycleScope.launch(block = ShowExitAd(mineNor, activity, false))
        }
    }
}
