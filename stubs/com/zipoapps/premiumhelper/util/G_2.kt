/* Stand-in for the premium helper's rate job: a happy user gets the store page, others the feedback mail. */
package com.zipoapps.premiumhelper.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.CoroutineScope

class G_2(
    private val isHappy: Boolean,
    private val activity: Activity,
    completion: (() -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val intent = if (isHappy) {
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
        } else {
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, activity.packageName)
        }
        // Without a store or mail app nothing opens.
        runCatching { activity.startActivity(intent) }
    }
}
