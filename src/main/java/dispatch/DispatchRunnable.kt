/*
 * Runs one deferred action chosen by the integer code, casting target and argument to the types
 * that branch expects, so a pair that does not match the code fails at the cast. The branches
 * finish a scheduled job, complete a task with a messaging result or its exception, notify
 * constraint listeners, forward a worker's foreground info, install a deferred provider's
 * delegate, or hand both values to static helpers.
 */
package dispatch

import android.app.job.JobParameters
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.vungle.ads.m0_2
import components.DeferredProvider
import constraints.ConstraintListener
import futures.BaseFuture
import futures.SettableFuture
import handlers.MapHandler
import inject.Provider
import trackers.ConstraintListenerHolder
import work.WorkerWrapper

// Runs one of several deferred tasks, chosen by code, on the given target and argument.
class DispatchRunnable(@JvmField val code: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {

    override fun run() {
        // Codes outside 0 to 8, negatives included, reach the MapHandler branch.
        when (code) {
            0 -> {
                (target as JobInfoSchedulerService).jobFinished(argument as JobParameters?, false)
            }
            1 -> {
                val taskCompletionSource = argument as TaskCompletionSource<Any?>
                val messaging = target as FirebaseMessaging
                try {
                    // Any exception from a() is stored in the task instead of escaping run, so
                    // anyone waiting on the task sees it fail.
                    taskCompletionSource.setResult(messaging.a())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            2 -> {
                val listeners = target as List<ConstraintListener>
                val holder = argument as ConstraintListenerHolder
                for (listener in listeners) {
                    // Listeners are notified one after another in list order, each reading
                    // holder.state as it is called.
                    listener.onConstraintChanged(holder.state)
                }
            }
            3 -> {
                val wrapper = target as WorkerWrapper
                val foregroundFuture = argument as SettableFuture<Any?>
                // Foreground info is requested only while the worker's future is not cancelled;
                // otherwise the settable future is cancelled with true, so it still completes.
                if (wrapper.future.value !is BaseFuture.Cancelled) {
                    foregroundFuture.setFuture(wrapper.worker.getForegroundInfoAsync())
                } else {
                    foregroundFuture.cancel(true)
                }
            }
            4 -> {
                val provider = target as DeferredProvider<Any?>
                val delegate = argument as Provider<Any?>?
                if (provider.delegate !== DeferredProvider.NOT_PROVIDED) {
                    // A second provide for the same provider lands here, because delegate no
                    // longer equals NOT_PROVIDED.
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Under the provider's lock, the pending handler is taken and cleared and the
                // delegate is stored in one step; the handler is then called after the lock is
                // released.
                val handler = synchronized(provider) {
                    val pending = provider.handler
                    provider.handler = null
                    provider.delegate = delegate
                    pending
                }
                handler.handle(delegate)
            }
            // Codes 5 to 8 pass target and argument unchanged to static helpers on the named
            // classes.
            5 -> com.applovin.exoplayer2.b.g.a_2.i(
                target as com.applovin.exoplayer2.b.g.a_2?,
                argument as com.applovin.exoplayer2.c.e_2?
            )
            6 -> com.applovin.exoplayer2.m.n_2.a_2.f(
                target as com.applovin.exoplayer2.m.n_2.a_2?,
                argument as com.applovin.exoplayer2.m.o_2?
            )
            7 -> com.monetization.ads.exo.drm.f_2.a_2.c(
                target as com.monetization.ads.exo.drm.f_2.a_2?,
                argument as com.monetization.ads.exo.drm.f_2?
            )
            8 -> com.vungle.ads.r_2.a(target as com.vungle.ads.r_2?, argument as m0_2?)
            else -> MapHandler.initDestructionListener(target as MapHandler?, argument as HashMap<Int, Int>?)
        }
    }

}
