/* Stand-in for androidx.fragment's Fragment and DialogFragment, on android.app's. */
package androidx.fragment.app

import android.content.Context
import androidx.activity.ComponentActivity

/**
 * Unlike androidx's Fragment, this extends platform android.app.Fragment.
 */
open class Fragment : android.app.Fragment() {
    fun requireContext(): Context = context ?: throw IllegalStateException("Fragment $this not attached to a context.")
}

open class DialogFragment : android.app.DialogFragment() {
    fun requireActivity(): ComponentActivity =
        activity as ComponentActivity? ?: throw IllegalStateException("Fragment $this not attached to an activity.")
}
