/* Stand-in for WorkManager's ConstraintTrackingWorker: runs the worker named in its input when its
   WorkSpec's constraints are met (the run is dispatch.TaskRunnable kind 3). */
package androidx.work.impl.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import constraints.ConstraintCallback
import dispatch.TaskRunnable
import futures.BaseFuture
import futures.SettableFuture

class ConstraintTrackingWorker(context: Context, @JvmField val c: WorkerParameters) : ListenableWorker(context, c), ConstraintCallback {
    @JvmField val d = Any()
    @JvmField @Volatile var e = false
    @JvmField val f = SettableFuture<ListenableWorker.Result>()
    @JvmField var g: ListenableWorker? = null

    override fun startWork(): BaseFuture<ListenableWorker.Result> {
        backgroundExecutor.execute(TaskRunnable(this, 3))
        return f
    }

    override fun onConstraintsUnmet(workSpecIds: List<String>) {
        synchronized(d) { e = true }
    }
}
