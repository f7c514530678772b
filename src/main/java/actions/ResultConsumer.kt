/*
 * For kind 12, writes the result into the result view of the button's context, which must be a
 * DictionaryActivity or the cast throws. It then re-enables the button and restores its tint;
 * other kinds do nothing.
 */
package actions

import android.content.res.ColorStateList
import android.view.View
import com.translate.translator.language.translatorapp.Activites.DictionaryActivity

class ResultConsumer(
    private val kind: Int,
    private val button: View,
    private val tint: ColorStateList?
) : (String) -> Unit {

    override fun invoke(result: String) {
        when (kind) {
            12 -> {
                (button.context as DictionaryActivity).resultView.text = result
                button.isEnabled = true
                button.backgroundTintList = tint
            }
        }
    }
}
