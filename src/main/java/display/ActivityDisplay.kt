package display

import android.app.Activity
import android.view.WindowManager

/**
 * Stateless; calling configure again changes nothing.
 */
object ActivityDisplay {
    /** Back from a full-screen flow: the window shows the status bar again. */
    fun configure(activity: Activity) = activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}
