package callbacks

import android.content.Intent
import androidx.preference.Preference
import settings.SettingsFragment

/** kind picks the branch and target's type. */
class SwitchingCallback(
    private val target: Any,
    private val kind: Int
) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            18 -> {
                // Share app: a chooser for sending the app's store link.
                val fragment = target as SettingsFragment
                // Built from the package name, so the link follows the installed application id.
                val link = "https://play.google.com/store/apps/details?id=" + fragment.requireContext().packageName
                val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
                // The preference's title heads the chooser.
                fragment.startActivity(Intent.createChooser(share, preference.title))
            }
            else -> return false
        }
        // Reached only by handled kinds; other kinds return false above, so the click is left
        // unhandled.
        return true
    }
}
