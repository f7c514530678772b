/*
 * Opens ButtonActivity with PremiumHelper's consent flag set either way and inspects its
 * SettingsFragment. It checks whether the personalized-ads row shows, and what the theme, rate and
 * share rows do when clicked. The fragment's root is a LinearLayout whose children are addressed
 * by position.
 */
package settings

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.LinearLayout
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import com.translate.translator.language.translatorapp.Activites.ButtonActivity
import com.translate.translator.language.translatorapp.R
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.rate.e_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    private fun open(consentRequired: Boolean): SettingsFragment {
        // Set before the activity is built and reset in finally, so a failing build does not leave
        // it true for later tests.
        PremiumHelper.getInstance().consentRequired = consentRequired
        try {
            val activity = Robolectric.buildActivity(ButtonActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            return activity.fragmentManager.findFragmentById(R.id.settings_container) as SettingsFragment
        } finally {
            PremiumHelper.getInstance().consentRequired = false
        }
    }

    @Test
    fun personalizedAdsShownOnlyWhenPremiumHelperAsksConsent() {
        assertTrue(open(true).findPreference<Preference>("personalized_ads")!!.isVisible)
        assertFalse(open(false).findPreference<Preference>("personalized_ads")!!.isVisible)
    }

    @Test
    fun rowsChangeThemeRateAndShareOverHiddenDividers() {
        val fragment = open(false)
        val rows = fragment.view as LinearLayout
        // Child 1 is a divider hidden by a transparent colour and zero height.
        assertEquals(0, (rows.getChildAt(1).background as ColorDrawable).color)
        assertEquals(0, rows.getChildAt(1).layoutParams.height)
        val theme = fragment.changeThemePreference!!.textView
        assertEquals(Color.BLUE, theme.currentTextColor)
        theme.performClick()
        // Item 1 of the theme dialog stores red under themeColor and recolours the row text at
        // once.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        assertEquals(Color.RED, PreferenceManager.getDefaultSharedPreferences(fragment.activity).getInt("themeColor", 0))
        assertEquals(Color.RED, theme.currentTextColor)
        rows.getChildAt(2).performClick()
        // The rate dialog is added as a child fragment, so the looper is idled before looking it
        // up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.childFragmentManager.findFragmentByTag("rate") is e_2)
        // The listener reports the click as handled.
        assertTrue(RateUsClickListener(fragment).onPreferenceClick(fragment.findPreference("rate_us")!!))
        rows.getChildAt(4).performClick()
        // The share row wraps a text intent carrying the app's store link in a chooser.
        val chooser = shadowOf(fragment.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.translate.translator.language.translatorapp",
            chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
    }
}
