/*
 * Routes a click to one of six actions, chosen by the kind passed at construction, and casts
 * target to the type that action needs. The caller must pair each kind with a matching target
 * type, or the cast throws when the view is clicked. Kind 3 runs a word lookup. It checks the
 * network and the input, marks the button busy, and builds a request that works on a background
 * thread. Results come back through the main-thread scheduler to consumers that hold the button
 * and its original tint. The activity's disposables container then keeps the subscription.
 */
package app.premium.hooks

import actions.FailureConsumer
import actions.ResultConsumer
import android.content.res.ColorStateList
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.translate.translator.language.translatorapp.Activites.DictionaryActivity
import com.translate.translator.language.translatorapp.Activites.MainActivity
import com.translate.translator.language.translatorapp.R
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog
import com.zipoapps.premiumhelper.ui.rate.e_2
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import compat.ColorCompat
import holder.ActionHolder
import kotlinx.coroutines.launch
import lookup.WordLookup
import mainthread.MainThread
import observers.ResultObserver
import observing.ResultOnThread
import workers.WorkerThreads

class ActionClickHandler(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as RelaunchPremiumActivity
                val offer = activity.k
                // A null offer makes the click do nothing, so no purchase call is made and no job
                // is launched.
                if (offer != null) {
                    activity.j.j.m(activity.l, offer.productId())
                    // Runs in the activity's lifecycleScope, so the job is cancelled when that
                    // activity's lifecycle ends.
                    activity.lifecycleScope.launch(block = RelaunchPurchaseJob(activity, null))
                }
            }
            1 -> (target as ActionHolder).action.invoke()
            2 -> IntegrationInspectorActivity.d(target as IntegrationInspectorActivity, view)
            3 -> {
                val activity = target as DictionaryActivity
                val button = view as FloatingActionButton
                // When offline, only the toast is shown; the button stays enabled and untinted.
                if (MainActivity.isNetworkAvailable(activity)) {
                    val text = activity.wordInput.text.toString()
                    // Only an exactly empty string is rejected. Input made only of spaces goes on
                    // to the lookup.
                    if (text.isEmpty()) {
                        Toast.makeText(activity, activity.getString(R.string.empty_word_message), Toast.LENGTH_SHORT).show()
                    } else {
                        // Captured before the busy tint is applied so both consumers receive the
                        // tint to put back.
                        val originalTint = button.backgroundTintList
                        // Disabling the button keeps a second click from starting a parallel
                        // lookup while one is pending.
                        button.isEnabled = false
                        button.backgroundTintList =
                            ColorStateList.valueOf(ColorCompat.getColor(activity, R.color.busy_tint))
                        val request = WordLookup.request(activity.applicationContext, text, "en")
                            .runOn(WorkerThreads.background)
                        val source = ResultOnThread(request, MainThread.scheduler())
                        val onError = FailureConsumer(11, button, originalTint)
                        val onResult = ResultConsumer(12, button, originalTint)
                        val observer = ResultObserver(onResult, onError)
                        // Subscribing starts the request. Adding the observer to
                        // activity.disposables afterwards lets the activity dispose it with the
                        // rest of its subscriptions.
                        source.subscribe(observer)
                        activity.disposables.add(observer)
                    }
                } else {
                    Toast.makeText(activity, activity.getString(R.string.offline_message), Toast.LENGTH_SHORT).show()
                }
            }
            // Kind 4 and every other kind both dismiss with state loss allowed, so dismissal after
            // onSaveInstanceState does not throw.
            4 -> (target as RateBarDialog).dismissAllowingStateLoss()
            else -> (target as e_2).dismissAllowingStateLoss()
        }
    }
}
