/*
 * Runs one of many small jobs chosen by kind, casting target to the type that job expects, so
 * target and kind must match or the cast fails. Most kinds are one-line calls on UI, media or
 * library objects. Three carry real logic: kind 3 decides whether a constraint-tracking worker's
 * delegate may start and otherwise records FAILURE or RETRY on its future; kind 8 loads an emoji
 * font and reports the result or error to a listener; any kind above 19 or below 0 refreshes or
 * registers a stored installation entry and notifies listeners.
 */
package dispatch

import android.graphics.Typeface
import android.os.Trace
import android.provider.FontsContract
import android.text.TextUtils
import android.view.View

import androidx.activity.ComponentActivity
import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker

import callbacks.DispatchRunnable
import constraints.ConstraintChecker
import deferred.DeferredTask
import executors.DirectExecutor
import fontcompat.FontFileUtil
import fontcompat.TypefaceFactory
import futures.AbstractResultFuture
import installations.InstallationsClient
import installations.InstallationsException
import locking.ProcessLock
import persistence.InstallationStore
import queued.QueuedTask
import text.Strings
import workertags.WorkerTags
import workmanager.WorkManagerRuntime

import com.zipoapps.premiumhelper.ui.settings.delete_account.PhDeleteAccountActivity
import com.zipoapps.premiumhelper.ui.splash.PHSplashActivity

import java.io.IOException
import java.nio.MappedByteBuffer

/**
 * kind is not checked against a list; any value outside 0 to 19 falls to the installations branch.
 */
class TaskRunnable(
    val target: Any,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 wraps the initializer in a GuardedCall of kind 1 and runs it inside the
                // initializer's guard critical section.
                val dispatcher = target as EventWorkInitializer
                val process = GuardedCall(dispatcher, 1)
                dispatcher.guard.runCriticalSection(process)
            }
            1 -> {
                val activity = target as PhDeleteAccountActivity
                activity.finish()
            }
            2 -> {
                (target as PHSplashActivity).n()
            }
            3 -> {
                val worker = target as ConstraintTrackingWorker
                // If f already holds a cancellation, the run does nothing: no delegate is built
                // and no result is set.
                if (worker.f.value !is AbstractResultFuture.Cancellation) {
                    val className = worker.inputData.b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    val log = androidx.work.m_2.e()
                    // A missing or empty class name ends the run at once, with the FAILURE result
                    // set on f.
                    if (className == null || className.length == 0) {
                        log.c(WorkerTags.TAG, "No worker to delegate to.")
                        worker.f.set(ListenableWorker.Result.FAILURE)
                    } else {
                        // The delegate is rebuilt on every run and stored in g before the null
                        // check, so a null from the factory ends the run with the same FAILURE.
                        worker.g = worker.workerFactory.a(worker.applicationContext, className, worker.c)
                        if (worker.g == null) {
                            log.a(WorkerTags.TAG, "No worker to delegate to.")
                            worker.f.set(ListenableWorker.Result.FAILURE)
                        } else {
                            val workManager = WorkManagerRuntime.getInstance(worker.applicationContext)
                            // The spec is looked up by the worker's own id as a string, the same
                            // key later passed to allMet.
                            val spec = workManager.workDatabase.workSpecDao().getWorkSpec(worker.id.toString())
                            // With no stored work spec for this worker's id there are no
                            // constraints to check, so the run ends with FAILURE.
                            if (spec == null) {
                                worker.f.set(ListenableWorker.Result.FAILURE)
                            } else {
                                val constraintChecker = ConstraintChecker(workManager.trackers, worker)
                                // The checker is given only this one spec, so allMet answers for
                                // this worker alone.
                                constraintChecker.setSpecs(listOf(spec))
                                if (constraintChecker.allMet(worker.id.toString())) {
                                    log.a(WorkerTags.TAG, "Constraints met for delegate $className")
                                    try {
                                        val future = worker.g!!.startWork()
                                        // The delegate's result is not set here; DispatchRunnable
                                        // with kind 3 runs on backgroundExecutor once the
                                        // delegate's future completes.
                                        future.addListener(DispatchRunnable(3, worker, future), worker.backgroundExecutor)
                                    } catch (e: Throwable) {
                                        // For example, with className MyWorker the message reads
                                        // Delegated worker MyWorker threw exception in startWork.
                                        val msg = Strings.concat("Delegated worker ", className, " threw exception in startWork.")
                                        log.b(WorkerTags.TAG, msg, e)
                                        // e is read under lock d. If it is set, a throwing
                                        // delegate gets the same RETRY result as unmet
                                        // constraints; otherwise it gets FAILURE.
                                        synchronized (worker.d) {
                                            if (worker.e) {
                                                log.a(WorkerTags.TAG, "Constraints were unmet, Retrying.")
                                                worker.f.set(ListenableWorker.Result.RETRY)
                                            } else {
                                                worker.f.set(ListenableWorker.Result.FAILURE)
                                            }
                                        }
                                    }
                                } else {
                                    log.a(WorkerTags.TAG, "Constraints not met for delegate $className. Requesting retry.")
                                    // Unmet constraints never start the delegate; RETRY asks
                                    // WorkManager to reschedule this worker.
                                    worker.f.set(ListenableWorker.Result.RETRY)
                                }
                            }
                        }
                    }
                }
            }
            4 -> {
                val group = target as android.view.ViewGroup
                // Fades in from fully transparent to opaque over 250 ms. Clearing the listener
                // stops an earlier listener from firing when this animation ends.
                group.alpha = 0f
                group.visibility = View.VISIBLE
                val animator = group.animate()
                animator.alpha(1.0f)
                animator.setDuration(250L)
                animator.setListener(null)
                animator.start()
            }
            5 -> {
                val activity = target as ComponentActivity
                // Each catch swallows only one exact message; the same exception type with any
                // other message is rethrown.
                try {
                    // calls the superclass onBackPressed directly, bypassing the back dispatcher
                    ComponentActivity.`access$onBackPressed$s1027565324`(activity)
                } catch (e: IllegalStateException) {
                    val msg = e.message
                    if (msg != "Can not perform this action after onSaveInstanceState") {
                        throw e
                    }
                } catch (e: NullPointerException) {
                    val msg = e.message
                    if (msg != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") {
                        throw e
                    }
                }
            }
            6 -> {
                // Kinds 6, 9, 10 and 12 to 16 only cast target and pass it to a method of its own
                // class, where the work happens.
                androidx.activity.n_2.a(target as androidx.activity.n_2)
            }
            7 -> {
                val bar = target as androidx.core.widget.ContentLoadingProgressBar
                // GONE, so the bar no longer takes up layout space.
                bar.visibility = View.GONE
            }
            8 -> {
                this.loadEmojiFont()
            }
            9 -> {
                androidx.work.CoroutineWorker.a(target as androidx.work.CoroutineWorker)
            }
            10 -> {
                com.applovin.exoplayer2.a.a_2.x(target as com.applovin.exoplayer2.a.a_2)
            }
            11 -> {
                val codec = target as android.media.MediaCodec
                // start requires a configured codec; otherwise MediaCodec throws
                // IllegalStateException, which run does not catch.
                codec.start()
            }
            12 -> {
                com.applovin.exoplayer2.ui.d_2.b(target as com.applovin.exoplayer2.ui.d_2)
            }
            13 -> {
                (target as com.applovin.exoplayer2.ui.f_2).b()
            }
            14 -> {
                com.vungle.ads.`M_2$b`.b(target as com.vungle.ads.M_2)
            }
            15 -> {
                com.vungle.ads.internal.j_2.b(target as com.vungle.ads.internal.j_2)
            }
            16 -> {
                com.vungle.ads.internal.util.a_2.a(target as com.vungle.ads.internal.util.a_2)
            }
            17 -> {
                val executor = DirectExecutor()
                val diagnostics = androidx.profileinstaller.c_2.a
                androidx.profileinstaller.c_2.b(target as android.content.Context, executor, diagnostics, false)
            }
            18 -> {
                DeferredTask.runTask(target as DeferredTask)
            }
            19 -> {
                QueuedTask.runTask(target as QueuedTask)
            }
            else -> {
                // Any other kind reads the stored installation entry, registers or refreshes it,
                // writes the new entry back, then tells listeners.
                val registrar = target as InstallationsClient
                val lock = InstallationsClient.LOCK
                // InstallationsClient.LOCK serializes threads in this process and ProcessLock
                // covers other processes; if acquire returns null only the in-process lock is
                // held. release sits in finally so a failing read still frees the file lock.
                val lastPersisted = synchronized (lock) {
                    val app = registrar.app
                    app.checkNotDeleted()
                    val lockFile = ProcessLock.acquire(app.applicationContext)
                    try {
                        registrar.store.readEntry()
                    } finally {
                        lockFile?.release()
                    }
                }
                val newEntry = try {
                    // REGISTER_ERROR and UNREGISTERED entries are registered anew; any other
                    // status is refreshed only when shouldRefresh says so, else the run returns
                    // without writing or notifying.
                    if (lastPersisted.registrationStatus() != InstallationStore.RegistrationStatus.REGISTER_ERROR
                            && lastPersisted.registrationStatus() != InstallationStore.RegistrationStatus.UNREGISTERED) {
                        if (!registrar.utils.shouldRefresh(lastPersisted)) {
                            return
                        }
                        registrar.refreshEntry(lastPersisted)
                    } else {
                        registrar.registerEntry(lastPersisted)
                    }
                } catch (e: InstallationsException) {
                    // A failed register or refresh is reported and the stored entry stays as it
                    // was.
                    registrar.notifyFailure(e)
                    return
                }
                // The new entry is written under the same two locks used for the read.
                synchronized (lock) {
                    val app = registrar.app
                    app.checkNotDeleted()
                    val lockFile = ProcessLock.acquire(app.applicationContext)
                    try {
                        registrar.store.writeEntry(newEntry)
                    } finally {
                        lockFile?.release()
                    }
                }
                synchronized (registrar) {
                    // Listeners hear only of a changed fid; TextUtils.equals counts two null fids
                    // as equal, so null to null notifies no one.
                    if (registrar.fidListeners.size != 0 && !TextUtils.equals(lastPersisted.fid, newEntry.fid)) {
                        for (listener in registrar.fidListeners) {
                            listener.onFidChanged()
                        }
                    }
                }
                // cachedFid is updated only for a REGISTERED entry; other statuses leave the
                // earlier cached value.
                if (newEntry.registrationStatus() == InstallationStore.RegistrationStatus.REGISTERED) {
                    val fid = newEntry.fid
                    synchronized (registrar) {
                        registrar.cachedFid = fid
                    }
                }
                val resultStatus = newEntry.registrationStatus()
                // REGISTER_ERROR is reported as BAD_CONFIG; otherwise NOT_GENERATED and
                // ATTEMPT_MIGRATION count as failure and every other status as success.
                if (resultStatus == InstallationStore.RegistrationStatus.REGISTER_ERROR) {
                    val badConfig = InstallationsException.ErrorCode.BAD_CONFIG
                    registrar.notifyFailure(InstallationsException(badConfig))
                } else {
                    val notGenerated = InstallationStore.RegistrationStatus.NOT_GENERATED
                    val status = newEntry.status
                    if (status != notGenerated && status != InstallationStore.RegistrationStatus.ATTEMPT_MIGRATION) {
                        registrar.notifySuccess(newEntry)
                    } else {
                        registrar.notifyFailure(IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."))
                    }
                }
            }
        }
    }

    /**
     * Takes the result of loader.c, builds a typeface and a mapped buffer of its file, and hands
     * the resulting n_2 to h's b, or any error to h's a; loader.b runs after either.
     */
    private fun loadEmojiFont() {
        val loader = target as androidx.emoji2.text.l_2.b_2
        synchronized (loader.d) {
            // With no listener in h there is nothing to report to, so the method returns before
            // fetching and without calling loader.b.
            if (loader.h == null) return
        }
        try {
            // fetch the font through the font provider
            val result = loader.c()
            val resultCode = result.resultCode
            if (resultCode == FontsContract.Columns.RESULT_CODE_FONT_UNAVAILABLE) {
                synchronized (loader.d) {
                }
            }
            // Any result code but OK throws. The catch below turns that into a call to h's a.
            if (resultCode != FontsContract.Columns.RESULT_CODE_OK) {
                throw RuntimeException("fetchFonts result is not OK. (${resultCode})")
            }
            val metadataRepo: androidx.emoji2.text.n_2
            try {
                // The two Trace sections are nested and each ends in a finally, so they stay
                // balanced even when a step throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val typeface: Typeface? = TypefaceFactory.impl.createFromFontInfo(loader.a, arrayOf(result), Typeface.NORMAL)
                val buffer: MappedByteBuffer? = FontFileUtil.mapFile(loader.a, result.uri)
                // A null typeface or buffer becomes a RuntimeException, handled by the catch below
                // like any other failure.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    metadataRepo = androidx.emoji2.text.n_2(typeface, androidx.emoji2.text.m_2.a(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            synchronized (loader.d) {
                // h is read again under d; if it is null by now the repo is dropped, and loader.b
                // still runs.
                val listener = loader.h
                if (listener != null) {
                    listener.b(metadataRepo)
                }
            }
            loader.b()
        } catch (e: Throwable) {
            // Every throwable, including the RuntimeExceptions raised above for an unopenable
            // file, goes to h's a when h is set.
            synchronized (loader.d) {
                val listener = loader.h
                if (listener != null) {
                    listener.a(e)
                }
            }
            loader.b()
        }
    }
}
