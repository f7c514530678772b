/*
 * Checks a constraint-tracking worker that hands its work to DelegateWorker, named through the
 * input data, and settles its own result from the delegate's outcome and from live device
 * constraints. Constraints are driven by sticky battery and storage broadcasts, by plain
 * broadcasts followed by a main-looper idle, and by the shadow connectivity manager. The
 * delegate's outcome is steered by replacing the top-level start factory before a run. The last
 * test runs dispatch kind 3 on a WorkerWrapper and checks that cancelling a CoroutineWorker's
 * future cancels its job.
 */
package callbacks

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.BatteryManager.*
import android.os.Looper
import androidx.work.*
import androidx.work.impl.workers.ConstraintTrackingWorker
import futures.BaseFuture
import futures.SettableFuture
import kotlinx.coroutines.awaitCancellation
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import work.WorkerWrapper
import workmanager.WorkManagerRuntime
import workmanager.WorkSpec
import java.util.UUID
import java.util.concurrent.Executor

/**
 * Shared factory behind DelegateWorker.startWork. A test that cares about the delegate replaces it
 * first; the default returns a future that is never set here.
 */
private var start: () -> BaseFuture<ListenableWorker.Result> = { SettableFuture() }

class DelegateWorker(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {
    override fun startWork() = start()
}

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    private val app = RuntimeEnvironment.getApplication()
    private val success = ListenableWorker.Result.SUCCESS
    private val failure = ListenableWorker.Result.FAILURE
    private val retry = ListenableWorker.Result.RETRY

    /**
     * Each call gets a fresh random id and a direct executor, so queued work runs on the calling
     * thread. The class-name argument is added only when cls is non-null, so null gives empty
     * input and names no delegate.
     */
    private fun params(cls: String?) = WorkerParameters(UUID.randomUUID(),
        Data(cls?.let { mapOf("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME" to it) } ?: emptyMap()),
        Executor { it.run() }, WorkerFactory())

    /**
     * The spec is built from the new worker's id and inserted before startWork, so the row exists
     * when the worker starts; spec = null leaves no row at all. The worker itself is returned so
     * its state can be inspected.
     */
    private fun run(cls: String? = DelegateWorker::class.java.name, spec: ((String) -> WorkSpec)?) =
        ConstraintTrackingWorker(app, params(cls)).apply {
            spec?.let { WorkManagerRuntime.getInstance(app).workDatabase.workSpecDao().insert(it(id.toString())) }
            startWork()
        }

    private fun send(action: String) {
        app.sendBroadcast(Intent(action))
        // Idling lets receivers on the main looper handle the broadcast before the next assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Sticky, so a tracker that registers later still reads this state; level is out of a scale of
     * 100, so 10 means 10%.
     */
    private fun battery(status: Int, level: Int) = app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(EXTRA_STATUS, status).putExtra(EXTRA_LEVEL, level).putExtra(EXTRA_SCALE, 100))

    @Test fun delegateResultStandsUntilChargingStopsThenEveryWorkerRetries() {
        battery(BATTERY_STATUS_CHARGING, 10)
        val delegates = ArrayList<SettableFuture<ListenableWorker.Result>>()
        start = { SettableFuture<ListenableWorker.Result>().also { delegates += it } }
        // The device is charging, so both workers start a delegate and delegates holds two
        // futures.
        val first = run { WorkSpec(it, requiresCharging = true) }
        val second = run { WorkSpec(it, requiresCharging = true) }
        assertEquals(2, delegates.size)
        assertFalse(second.f.isDone)
        // A delegate result that arrives while the constraints hold is passed through unchanged.
        delegates[0].set(failure)
        assertEquals(failure, first.f.value)
        // Once charging stops, the already settled failure stays, but the second delegate's later
        // success is turned into retry.
        send(ACTION_DISCHARGING)
        assertTrue(first.e && second.e)
        delegates[1].set(success)
        assertEquals(retry, second.f.value)
    }

    @Test fun eachConstraintIsReadFromItsOwnTracker() {
        // The device is discharging at 50% with storage low, so only the battery-not-low and
        // network specs are met, and only those two start the delegate.
        battery(BATTERY_STATUS_DISCHARGING, 50)
        app.sendStickyBroadcast(Intent(Intent.ACTION_DEVICE_STORAGE_LOW))
        var calls = 0
        start = { calls++; SettableFuture<ListenableWorker.Result>().apply { set(success) } }
        val specs = listOf<(String) -> WorkSpec>({ WorkSpec(it, requiresCharging = true) },
            { WorkSpec(it, requiresBatteryNotLow = true) }, { WorkSpec(it, requiresStorageNotLow = true) },
            { WorkSpec(it, requiresNetwork = true) })
        assertEquals(listOf(retry, success, retry, success), specs.map { run(spec = it).f.value })
        assertEquals(2, calls)
        // Charging is now met and the network is gone, which flips exactly those two results while
        // storage stays low.
        send(ACTION_CHARGING)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        send(ConnectivityManager.CONNECTIVITY_ACTION)
        assertEquals(listOf(success, success, retry, retry), specs.map { run(spec = it).f.value })
        assertEquals(4, calls)
        // Battery low and storage ok flip the second and third specs, while charging stays on and
        // the network stays absent. Each round starts the delegate only for the two met specs,
        // hence 2, 4, 6 calls.
        send(Intent.ACTION_BATTERY_LOW)
        send(Intent.ACTION_DEVICE_STORAGE_OK)
        assertEquals(listOf(success, retry, success, retry), specs.map { run(spec = it).f.value })
        assertEquals(6, calls)
    }

    @Test fun missingDelegateOrSpecFailsThrowingDelegateRetriesOnlyWhenUnmetCancelledIsLeftAlone() {
        // No delegate class, an unknown class, no spec row, and a throwing delegate with no
        // constraints each end in failure.
        start = { throw IllegalStateException() }
        assertEquals(failure, run(null) { WorkSpec(it) }.f.value)
        assertEquals(failure, run("no.SuchWorker") { WorkSpec(it) }.f.value)
        assertEquals(failure, run(spec = null).f.value)
        assertEquals(failure, run { WorkSpec(it) }.f.value)
        // A full battery counts as charging here, so the delegate starts. It stops charging and
        // then throws, and that unmet constraint turns the throw into retry.
        battery(BATTERY_STATUS_FULL, 50)
        var calls = 0
        start = { calls++; send(ACTION_DISCHARGING); throw IllegalStateException() }
        assertEquals(retry, run { WorkSpec(it, requiresCharging = true) }.f.value)
        assertEquals(1, calls)
        // A worker whose f is cancelled before startWork is expected to leave g null.
        val cancelled = ConstraintTrackingWorker(app, params(DelegateWorker::class.java.name))
        cancelled.f.cancel(true)
        cancelled.startWork()
        assertNull(cancelled.g)
    }

    @Test fun foregroundInfoComesFromTheWorkerAndCoroutineJobEndsWithACancelledFuture() {
        val info = ForegroundInfo(7, Notification())
        fun worker() = object : CoroutineWorker(app, params(null)) {
            // doWork suspends until it is cancelled, so the job stays active until its future is
            // cancelled.
            override suspend fun doWork(): ListenableWorker.Result = awaitCancellation()
            override fun getForegroundInfoAsync() = SettableFuture<ForegroundInfo>().apply { set(info) }
        }
        val running = worker()
        val foreground = SettableFuture<Any?>()
        dispatch.DispatchRunnable(3, WorkerWrapper(running, SettableFuture()), foreground).run()
        assertSame(info, foreground.value)
        val stopped = SettableFuture<Any?>()
        // With the wrapper's future already cancelled, the output gets a BaseFuture.Cancelled
        // instead of the foreground info.
        dispatch.DispatchRunnable(3, WorkerWrapper(running, SettableFuture<Any?>().apply { cancel(true) }), stopped).run()
        assertTrue(stopped.value is BaseFuture.Cancelled)
        running.startWork()
        running.future.cancel(true)
        assertTrue(running.job.isCancelled)
        // Completing the future normally does not cancel the job.
        assertFalse(worker().apply { future.set(success) }.job.isCancelled)
    }
}
