package fontcompat

import android.content.Context
import android.graphics.Typeface
import android.provider.FontsContract
import java.io.File
import kotlin.math.abs

/** Builds typefaces from fetched font files. */
class TypefaceFactory {
    /** Loads the font closest to style through a cache copy; null when it can't be read. */
    fun createFromFontInfo(context: Context, fonts: Array<FontsContract.FontInfo>, style: Int): Typeface? {
        val weight = if (style and Typeface.BOLD != 0) 700 else 400
        val italic = style and Typeface.ITALIC != 0
        // Weight distance counts double and an italic mismatch adds 1, so weight wins. Asking for
        // 700 italic, a 700 upright font scores 1 and a 600 italic scores 200. Empty fonts give
        // null.
        val font = fonts.minByOrNull { abs(it.weight - weight) * 2 + if (it.isItalic == italic) 0 else 1 } ?: return null
        val file = File.createTempFile("font", null, context.cacheDir)
        return try {
            context.contentResolver.openInputStream(font.uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            Typeface.createFromFile(file)
        } catch (e: Exception) {
            null
        } finally {
            // The temporary copy is removed whether loading worked or not.
            file.delete()
        }
    }

    companion object {
        @JvmField val impl = TypefaceFactory()
    }
}
