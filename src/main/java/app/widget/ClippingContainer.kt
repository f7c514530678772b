package app.widget

import android.content.Context
import android.widget.FrameLayout

open class ClippingContainer(context: Context) : FrameLayout(context) {
    /** Whether children and drawing are clipped to this view's bounds and padding. */
    fun setNeedClipping(needClipping: Boolean) {
        clipChildren = needClipping
        clipToPadding = needClipping
        // Redraws so the new clipping shows at once.
        invalidate()
    }
}
