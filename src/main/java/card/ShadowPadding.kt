package card

import kotlin.math.cos

/** Space a card's shadow takes around its content, for a shadow size (elevation) and corner radius. */
object ShadowPadding {
    private val COS_45 = cos(Math.toRadians(45.0))

    @JvmStatic
    fun vertical(elevation: Float, radius: Float, preventCornerOverlap: Boolean) =
        if (preventCornerOverlap) (elevation * 1.5f + (1 - COS_45) * radius).toFloat() else elevation * 1.5f

    @JvmStatic
    fun horizontal(elevation: Float, radius: Float, preventCornerOverlap: Boolean) =
        if (preventCornerOverlap) (elevation + (1 - COS_45) * radius).toFloat() else elevation
}
