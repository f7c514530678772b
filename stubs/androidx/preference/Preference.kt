/* Stand-in for androidx.preference's Preference: a keyed, titled row that reports clicks. z is setVisible. */
package androidx.preference

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

open class Preference(val context: Context, attrs: AttributeSet?) {
    val key: String? = attrs?.getAttributeValue(ANDROID, "key")
    val title: CharSequence? = attrs?.getAttributeValue(ANDROID, "title")
    var isVisible = true
        private set
    private var clickListener: OnPreferenceClickListener? = null

    /**
     * Unlike androidx's setVisible, this refreshes no shown list; the flag counts only when the
     * fragment's view is next built.
     */
    fun z(visible: Boolean) {
        isVisible = visible
    }

    fun setOnPreferenceClickListener(listener: OnPreferenceClickListener?) {
        clickListener = listener
    }

    fun createView(): TextView = onCreateTitleView().apply {
        text = title
        textSize = 18f
        setPadding(48, 36, 48, 36)
        setOnClickListener { clickListener?.onPreferenceClick(this@Preference) }
    }

    protected open fun onCreateTitleView() = TextView(context)

    fun interface OnPreferenceClickListener {
        fun onPreferenceClick(preference: Preference): Boolean
    }

    private companion object {
        const val ANDROID = "http://schemas.android.com/apk/res/android"
    }
}
