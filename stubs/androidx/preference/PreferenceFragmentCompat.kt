/*
 * Stand-in for androidx.preference's PreferenceFragmentCompat: b is onCreatePreferences; a
 * preferences XML's elements are named by class; the view lists the visible ones over dividers.
 */
package androidx.preference

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import org.xmlpull.v1.XmlPullParser

abstract class PreferenceFragmentCompat : Fragment() {
    private val preferences = ArrayList<Preference>()
    private var divider: Drawable? = null
    private var dividerHeight = 0

    abstract fun b(rootKey: String?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike androidx, this never reads a root key from the fragment's arguments; it always
        // passes null.
        b(null)
    }

    /**
     * Unlike androidx, rootKey is ignored here and nested elements are flattened into one list.
     */
    fun setPreferencesFromResource(preferencesResId: Int, rootKey: String?) {
        val parser = resources.getXml(preferencesResId)
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG || parser.depth == 1) continue
            val name = parser.name.let { if ('.' in it) it else "androidx.preference.$it" }
            preferences += Class.forName(name).getConstructor(Context::class.java, AttributeSet::class.java)
                .newInstance(requireContext(), parser) as Preference
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Preference> findPreference(key: CharSequence): T? = preferences.firstOrNull { it.key == key } as T?

    open fun setDivider(divider: Drawable?) {
        this.divider = divider
    }

    open fun setDividerHeight(height: Int) {
        dividerHeight = height
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setDivider(ColorDrawable(Color.LTGRAY))
        setDividerHeight(2)
        val list = LinearLayout(inflater.context)
        list.orientation = LinearLayout.VERTICAL
        for (preference in preferences.filter { it.isVisible }) {
            list.addView(preference.createView())
            list.addView(View(inflater.context).apply { background = divider }, ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight)
        }
        return list
    }
}
