/*
 * An image view whose scale type is set from an ImageScale value.
 */
package app.image

import android.content.Context
import android.widget.ImageView
import app.model.ImageScale

open class ScalableImageView(context: Context) : ImageView(context) {
    fun setScale(scale: ImageScale) {
        scaleType = scale.scaleType
    }
}
