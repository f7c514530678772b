/*
 * Connectivity tracker: each CONNECTIVITY_ACTION broadcast triggers a fresh query of the active
 * network, and the intent itself is never read.
 */
package trackers

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import executor.TaskExecutor

// Met while the active network is connected.
class NetworkStateTracker(context: Context, taskExecutor: TaskExecutor) :
    ConstraintListenerHolder(context, taskExecutor, ConnectivityManager.CONNECTIVITY_ACTION) {
    /**
     * With no active network the result is null, and null == true is false, so the constraint is
     * unmet.
     */
    override fun readState(intent: Intent?) =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}
