/*
 * Routes a click to one of six actions, chosen by kind, on a target cast to that action's type.
 * Kind 3 starts voice input in ConversationActivity after checking for a mobile or Wi-Fi
 * connection. Kind 5 handles a positive rating: it launches G_2 for the hosting activity and
 * reports the positive choice. Then it calls b(5, "rate"), reports "Rate_us_positive" through j.q,
 * sets d and dismisses. Any kind above 5 reports a negative choice and dismisses.
 */
package app.premium.hooks

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.translate.translator.language.translatorapp.Activites.ConversationActivity
import com.translate.translator.language.translatorapp.Activites.DictionaryActivity
import com.translate.translator.language.translatorapp.R
import com.vungle.ads.M_2
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog
import com.zipoapps.premiumhelper.ui.rate.e_2
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import com.zipoapps.premiumhelper.util.G_2
import kotlinx.coroutines.launch

class ViewClickHandler(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as RelaunchPremiumActivity).finish()
            1 -> (target as StartLikeProActivity).m()
            2 -> M_2.c(target as M_2, view)
            3 -> {
                val activity = target as ConversationActivity
                val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val connected = NetworkInfo.State.CONNECTED
                // Neither the mobile nor the Wi-Fi network is connected
                if (connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.state != connected &&
                    connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.state != connected
                ) {
                    Toast.makeText(activity, activity.getString(R.string.offline_message), Toast.LENGTH_SHORT).show()
                    return
                }
                // Set before voice input starts so the activity can tell this request came from
                // the button.
                activity.voiceRequested = true
                val position = activity.languageSpinner.selectedItemPosition
                // languageCodes must line up with the spinner's items, so item n selects code n.
                activity.startVoiceInput(activity.languageCodes[position])
            }
            4 -> (target as DictionaryActivity).voiceInput(view)
            5 -> {
                val dialog = target as RateBarDialog
                val context = dialog.requireActivity()
                // Missing arguments or a missing rate_source key both give false.
                val isHappy = dialog.arguments?.getBoolean("rate_source", false) ?: false
                // Launched in the activity's scope rather than the dialog's, so the job outlives
                // the dismissal below.
                context.lifecycleScope.launch(block = G_2(isHappy, context, null))
                PremiumHelper.getInstance().h.n("positive")
                dialog.b(5, "rate")
                PremiumHelper.getInstance().j.q("Rate_us_positive")
                dialog.d = true
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                val dialog = target as e_2
                // Reports "negative" before dismissing; nothing else is recorded for this choice.
                PremiumHelper.getInstance().h.n("negative")
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
