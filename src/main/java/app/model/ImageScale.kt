/*
 * Maps each image scaling mode to the ImageView scale type it applies.
 */
package app.model

import android.widget.ImageView.ScaleType

enum class ImageScale(@JvmField val scaleType: ScaleType) {
    FILL(ScaleType.CENTER_CROP),
    NO_SCALE(ScaleType.CENTER),
    FIT(ScaleType.FIT_CENTER),
    STRETCH(ScaleType.FIT_XY)
}
