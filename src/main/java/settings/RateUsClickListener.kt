/*
 * Handles a tap on the rate-us preference by passing the settings fragment's child fragment
 * manager to a PremiumHelper call, and always reports the click as handled.
 */
package settings

import androidx.preference.Preference
import com.zipoapps.premiumhelper.PremiumHelper

class RateUsClickListener(
    val fragment : SettingsFragment
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(it: Preference): Boolean {
        val childFragmentManager = fragment.childFragmentManager
        PremiumHelper.getInstance().o.f(childFragmentManager, -1, null, null)
        return true
    }
}
