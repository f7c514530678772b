package fetch

import android.content.Context

/** Opens named preferences storage; mode is a Context.MODE_* value. */
class StorageFetcher(private val mode: Int) {
    /**
     * The same name in one process returns the same SharedPreferences instance.
     */
    fun fetch(context: Context, name: String) = context.getSharedPreferences(name, mode)
}
