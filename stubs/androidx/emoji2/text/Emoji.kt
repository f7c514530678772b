/* Stand-ins for EmojiCompat's font request loader, metadata reader and metadata repo. */
package androidx.emoji2.text

import android.content.Context
import android.graphics.Typeface
import android.provider.FontsContract
import java.nio.ByteBuffer

object l_2 {
    /** Loads the emoji font that fetch finds and reports the result to h. */
    class b_2(@JvmField val a: Context, private val fetch: (Context) -> FontsContract.FontInfo) {
        @JvmField val d = Any()
        @JvmField var h: Callback? = null

        interface Callback {
            fun a(throwable: Throwable)
            fun b(repo: n_2)
        }

        fun c(): FontsContract.FontInfo = fetch(a)

        /** Drops the callback once loading is over. */
        fun b() = synchronized(d) { h = null }
    }
}

/** Reads the emoji metadata held in a font file. */
object m_2 {
    fun a(buffer: ByteBuffer): ByteArray = ByteArray(buffer.remaining()).also { buffer.duplicate().get(it) }
}

/** A loaded emoji font with its metadata. */
class n_2(@JvmField val typeface: Typeface, @JvmField val metadata: ByteArray)
