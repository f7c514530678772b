/*
 * Sets the card view's background to the drawable on construction. It then forwards compat-padding
 * reads and shadow padding to that view.
 */
package card

import android.graphics.drawable.Drawable
import androidx.cardview.widget.CardView

/** Ties a CardView to its background drawable. */
class CardHolder(@JvmField val cardView: CardView, @JvmField val cardBackground: Drawable) {
    init {
        cardView.background = cardBackground
    }

    val useCompatPadding get() = cardView.useCompatPadding

    /**
     * Shadow padding is applied as the card view's ordinary padding.
     */
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) = cardView.setPadding(left, top, right, bottom)
}
