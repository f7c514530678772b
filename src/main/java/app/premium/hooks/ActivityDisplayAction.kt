/*
 * Adapts ActivityDisplay.configure to an (Activity) -> Unit value.
 */
package app.premium.hooks

import android.app.Activity
import display.ActivityDisplay

object ActivityDisplayAction : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        ActivityDisplay.configure(activity)
    }
}
