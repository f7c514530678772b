/*
 * Handles preference clicks by kind. Only kind 23 does anything: it opens a dialog of four colour
 * names. Every other kind returns false, so the click stays unhandled.
 */
package dispatch

import android.app.AlertDialog
import android.graphics.Color
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import settings.SettingsFragment

/** kind picks the branch and target's type. */
class SwitchingListener(
    private val target: Any,
    private val kind: Int
) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            23 -> {
                // Change theme: the picked colour is saved as "themeColor", then shown.
                val fragment = target as SettingsFragment
                val context = fragment.requireContext()
                // A linked map keeps insertion order, so the dialog index which matches
                // elementAt(which). For example, tapping the second item, Red, stores Color.RED.
                val colors = linkedMapOf("Blue" to Color.BLUE, "Red" to Color.RED, "Green" to Color.GREEN, "Black" to Color.BLACK)
                AlertDialog.Builder(context).setTitle(preference.title).setItems(colors.keys.toTypedArray()) { _, which ->
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putInt("themeColor", colors.values.elementAt(which)).apply()
                    fragment.applyThemeColor()
                }.show()
            }
            else -> return false
        }
        // True marks the click as consumed now; the colour is saved later, when an item is tapped.
        return true
    }
}
