package card

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.ceil

/** A card's background: a rounded rect, inset by the shadow padding when insetForPadding is set. */
class RoundRectDrawable(color: Int, @JvmField var radius: Float) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val boundsF = RectF()

    /** The shadow size (elevation). */
    @JvmField
    var padding = 0f
    @JvmField
    var insetForPadding = false
    @JvmField
    var insetForRadius = true

    /** Recomputes the drawn rect from bounds, or from the current bounds when null. */
    fun updateBounds(bounds: Rect?) {
        // A copy, so insetting never changes the caller's rect or the drawable's own bounds.
        val rect = Rect(bounds ?: this.bounds)
        // Rounded up so the shadow fits; e.g. padding 4, radius 8 with insetForRadius insets
        // ceil(6.34)=7 sideways and ceil(8.34)=9 vertically.
        if (insetForPadding) rect.inset(
            ceil(ShadowPadding.horizontal(padding, radius, insetForRadius)).toInt(),
            ceil(ShadowPadding.vertical(padding, radius, insetForRadius)).toInt()
        )
        boundsF.set(rect)
    }

    override fun onBoundsChange(bounds: Rect) = updateBounds(bounds)

    override fun draw(canvas: Canvas) = canvas.drawRoundRect(boundsF, radius, radius, paint)

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
