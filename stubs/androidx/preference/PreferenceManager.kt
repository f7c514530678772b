/* Stand-in for androidx.preference's PreferenceManager: the app's default preferences file. */
package androidx.preference

import android.content.Context
import android.content.SharedPreferences

object PreferenceManager {
    fun getDefaultSharedPreferencesName(context: Context) = context.packageName + "_preferences"

    fun getDefaultSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
}
