package settings

import androidx.preference.Preference
import com.zipoapps.premiumhelper.e_2

class RateUsClickListener(
    val fragment : SettingsFragment
) : Preference.OnPreferenceClickListener {
    /**
     * Returning true marks the click as handled.
     */
    override fun onPreferenceClick(it: Preference): Boolean {
        // The child fragment manager ties what is shown to this fragment.
        val childFragmentManager = fragment.childFragmentManager
        e_2.a_2.a().o.f(childFragmentManager, -1, null, null)
        return true
    }
}
