package callbacks

import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.ListenableWorker
import androidx.work.m_2
import futures.BaseFuture
import workertags.WorkerTags

// Runs the deferred step chosen by kind on target and argument.
class DispatchRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
    override fun run() {
        // Only kind 3 does anything; other kinds return at once.
        when (kind) {
            // A ConstraintTrackingWorker's delegate finished: its result stands unless constraints
            // became unmet meanwhile.
            3 -> {
                val worker = target as ConstraintTrackingWorker
                // Reading e and setting f both happen while holding worker.d.
                synchronized(worker.d) {
                    if (worker.e) {
                        m_2.e().a(WorkerTags.TAG, "Constraints were unmet, Retrying.")
                        worker.f.set(ListenableWorker.Result.RETRY)
                    } else {
                        // The cast needs argument to be the delegate's BaseFuture; f then takes
                        // its result.
                        worker.f.setFuture(argument as BaseFuture<ListenableWorker.Result>)
                    }
                }
            }
        }
    }
}
