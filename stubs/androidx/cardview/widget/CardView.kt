/* Stand-in for androidx.cardview's CardView: a FrameLayout with the card's padding options. */
package androidx.cardview.widget

import android.content.Context
import android.widget.FrameLayout

open class CardView(context: Context) : FrameLayout(context) {
    /**
     * Unlike CardView, these flags change no padding or drawing here.
     */
    var preventCornerOverlap = true
    var useCompatPadding = false
}
