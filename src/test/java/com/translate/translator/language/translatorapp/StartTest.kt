/*
 * Resolves the launcher intent, checks that it targets MainActivity, and starts that activity with
 * it. It then checks that the premium hooks hold this same Application instance and that
 * open_dictionary is shown; dump walks the visible views for the printout.
 */
package com.translate.translator.language.translatorapp

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.translate.translator.language.translatorapp.Activites.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start: the app's own Application, then the launcher activity; prints what the screen holds. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun appLaunchesMainActivity() {
        // The cast fails unless the manifest's application class is TranslatorApplication.
        val app = RuntimeEnvironment.getApplication() as TranslatorApplication
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(app.premiumHooks.app === app)
        println("Screen of " + activity.javaClass.simpleName + ":")
        dump(activity.window.decorView, "  ")
        assertTrue(activity.findViewById<View>(R.id.open_dictionary).isShown)
    }

    private fun dump(view: View, indent: String) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown) return
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        // A view without an id (View.NO_ID is -1) is printed without a name.
        val id = if (view.id > 0) " #" + view.resources.getResourceEntryName(view.id) else ""
        println(indent + view.javaClass.simpleName + id + text)
        // Each level of nesting adds two spaces of indent.
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), "$indent  ")
    }
}
