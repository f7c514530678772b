/*
 * Builds the settings screen from the preferences XML, passes PremiumHelper's consentRequired flag
 * to the personalized-ads entry, and attaches click listeners to the theme, rate and share
 * entries. The divider overrides draw no dividers, whatever is passed in. When the fragment is
 * created, it reads a saved theme color and applies it to the theme entry's text.
 */
package settings

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import callbacks.SwitchingCallback
import com.translate.translator.language.translatorapp.Activites.ButtonActivity
import com.translate.translator.language.translatorapp.R
import com.translate.translator.language.translatorapp.view.CustomPreference
import com.zipoapps.premiumhelper.PremiumHelper
import dispatch.SwitchingListener

class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * Kept as a field so that applyThemeColor can reach it. It is null when the entry is missing
     * or not yet looked up, and the safe calls then skip the coloring.
     */
    var changeThemePreference: CustomPreference? = null

    override fun b(rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)

        findPreference<Preference>("personalized_ads")?.let {
            it.z(PremiumHelper.getInstance().consentRequired)
        }
        changeThemePreference = findPreference<CustomPreference>("change_theme")
        changeThemePreference?.setOnPreferenceClickListener(SwitchingListener(this@SettingsFragment, 23))
        val rateUs = findPreference<CustomPreference>("rate_us")
        rateUs?.setOnPreferenceClickListener(RateUsClickListener(this@SettingsFragment))
        val shareUs = findPreference<CustomPreference>("share_app")
        shareUs?.setOnPreferenceClickListener(SwitchingCallback(this@SettingsFragment, 18))
    }


    override fun setDivider(divider: Drawable?) {
        // Ignores the given drawable and uses color 0, which is fully transparent.
        super.setDivider(ColorDrawable(0))

    }

    override fun setDividerHeight(height: Int) {
        // Forces the height to zero, whatever is requested.
        super.setDividerHeight(0)
    }

    fun applyThemeColor() {
        // Opens the same default file that PreferenceManager backs the preference screen with, so
        // both read the same "themeColor" value.
        val sharedPreferences = requireContext().getSharedPreferences(
            PreferenceManager.getDefaultSharedPreferencesName(requireContext()), Context.MODE_PRIVATE
        )
        val savedThemeColor = sharedPreferences.getInt("themeColor", Color.BLUE) // Default to Blue if not set

        if (ButtonActivity.isDarkColor(savedThemeColor)) {
            changeThemePreference?.textView?.setTextColor(savedThemeColor)
        } else {
           changeThemePreference?.textView?.setTextColor(savedThemeColor)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Apply the saved theme color
        applyThemeColor()

    }




}
