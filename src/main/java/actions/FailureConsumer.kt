/*
 * Handles a failed operation: for kind 11 it re-enables the button, restores its saved tint and
 * shows the error's message in a short toast. Any other kind does nothing.
 */
package actions

import android.content.res.ColorStateList
import android.view.View
import android.widget.Toast

class FailureConsumer(
    private val kind: Int,
    private val button: View,
    private val tint: ColorStateList?
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        when (kind) {
            11 -> {
                button.isEnabled = true
                button.backgroundTintList = tint
                Toast.makeText(button.context, error.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
