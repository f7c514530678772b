/*
 * Bridges several unrelated services through one object whose four untyped fields take a different
 * meaning for each constructor. Built with an origin logger and a time unit, it logs an analytics
 * event and blocks until onEvent reports the matching event or a timeout passes. Built with an
 * executor service, appendCallable and appendCallableTask chain work so each callable starts after
 * the one appended before it. Built with four providers, get resolves them into an
 * EventWorkInitializer. The casts in each method assume the matching constructor was used.
 */
package dispatch

import actions.ElementConsumer
import analytics.AnalyticsEventLogger
import analytics.AnalyticsEventReceiver
import analyticslog.OriginEventLogger
import arraymaps.IndexedArrayMap
import arraymaps.SimpleIndexedMap
import background.IndexedTask
import channels.ChannelFactory
import completion.CompletionCallback
import continuations.CallableContinuation
import continuations.IgnoreResultContinuation
import coroutines.JobHandle
import coroutines.Scope
import crashlog.CrashLogger
import datastore.MessageConsumer
import datastore.UndeliveredHandler
import factories.InstanceFactory
import lazyinit.LazyProvider
import providers.ValueProvider
import store.EventStore
import sync.SynchronizationGuard

import android.os.Bundle
import android.util.Log
import android.util.SparseArray

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class CrashlyticsAnalyticsBridge : InstanceFactory<Any>, AnalyticsEventLogger, AnalyticsEventReceiver, app.threading.ThreadMarker {

    val executor: Any?
    var pending: Any? = null
    val lock: Any?
    var latch: Any? = null
    /**
     * Exposes latch, so its meaning follows the constructor; in the logging role it is a
     * CountDownLatch only while logEvent waits.
     */
    override val flag: Any? get() = latch

    constructor() {
        this.executor = IndexedArrayMap<Any?, Any?>()
        this.pending = SparseArray<Any?>()
        this.lock = SimpleIndexedMap<Any?, Any?>()
        this.latch = IndexedArrayMap<Any?, Any?>()
    }

    /**
     * Logging role: latch stays null until logEvent, so onEvent calls before then do nothing, and
     * pending supplies the unit for the 500-count wait.
     */
    constructor(analyticsLogger: OriginEventLogger?, timeUnit: TimeUnit?) {
        this.lock = Any()
        this.executor = analyticsLogger
        this.pending = timeUnit
    }

    /**
     * A completion callback is registered only when the scope's context holds a job; without one,
     * nothing is hooked to completion.
     */
    constructor(scope: Scope, consumeMessage: ElementConsumer?, onUndeliveredElement: UndeliveredHandler, messageConsumer: MessageConsumer?) {
        this.executor = scope
        this.pending = messageConsumer
        this.lock = ChannelFactory.create(Int.MAX_VALUE, 6, null)
        this.latch = AtomicInteger(0)
        val job = scope.context().getElement(JobHandle.Key.INSTANCE)
        if (job != null) {
            job.invokeOnCompletion(CompletionCallback(consumeMessage, this, onUndeliveredElement, 6))
        }
    }

    constructor(executorProvider: ValueProvider<*>?, storeProvider: ValueProvider<*>?, schedulerProvider: LazyProvider<*>?, guardProvider: ValueProvider<*>?) {
        this.executor = executorProvider
        this.pending = storeProvider
        this.latch = schedulerProvider
        this.lock = guardProvider
    }

    constructor(first: String, second: String, third: String?, items: ArrayList<*>?) {
        this.executor = first
        this.pending = second
        this.lock = items
        this.latch = third
    }

    /**
     * pending starts as an already completed task, so the first appended callable can start at
     * once.
     */
    constructor(service: ExecutorService) {
        this.pending = Tasks.forResult(null)
        this.lock = Any()
        this.latch = ThreadLocal<Any?>()
        this.executor = service
        service.execute(IndexedTask(this, 3))
    }

    /**
     * Only an event named _ae releases the waiting logEvent; any other name, or a null latch when
     * no wait is in progress, is ignored.
     */
    override fun onEvent(bundle: Bundle?, name: String?) {
        val countDownLatch = this.latch as CountDownLatch?
        if (countDownLatch == null) {
            return
        } else if (!("_ae" == name)) {
            return
        } else {
            countDownLatch.countDown()
        }
    }

    fun appendCallable(callable: Callable<*>): Task<*> {
        synchronized (this.lock!!) {
            val continuation = CallableContinuation(callable)
            val task = (this.pending as Task<Any?>).continueWith(this.executor as ExecutorService, continuation)
            val ignoreResult = IgnoreResultContinuation()
            // pending becomes a follow-up of task rather than task itself, so the next append
            // waits on it, while callers still get task.
            this.pending = task.continueWith(this.executor as ExecutorService, ignoreResult)
            return task
        }
    }

    fun appendCallableTask(callable: Callable<*>): Task<*> {
        synchronized (this.lock!!) {
            val continuation = CallableContinuation(callable)
            // continueWithTask makes task finish only when the Task returned by the callable
            // finishes, so the next append waits for that inner work too.
            val task = (this.pending as Task<Any?>).continueWithTask(this.executor as ExecutorService, continuation)
            val ignoreResult = IgnoreResultContinuation()
            this.pending = task.continueWith(this.executor as ExecutorService, ignoreResult)
            return task
        }
    }

    override fun logEvent(logEvent: Bundle?) {
        synchronized (this.lock!!) {
            val logger = CrashLogger.shared
            logger.info("Logging event _ae to Firebase Analytics with params $logEvent")
            // The latch is set before the event is sent so that an onEvent arriving during
            // logEvent already finds it.
            this.latch = CountDownLatch(1)
            val originLogger = this.executor as OriginEventLogger
            originLogger.logEvent(logEvent)
            logger.info("Awaiting app exception callback from Analytics...")
            try {
                val countDownLatch = this.latch as CountDownLatch
                val timeUnit = this.pending as TimeUnit
                // Waits 500 of the constructor's unit, for example half a second with
                // TimeUnit.MILLISECONDS; false means the callback did not come in time.
                if (countDownLatch.await(500, timeUnit)) {
                    logger.info("App exception callback received from Analytics listener.")
                } else {
                    logger.warn("Timeout exceeded while awaiting app exception callback from Analytics listener.", null)
                }
            } catch (e: InterruptedException) {
                Log.e("FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics listener.", null)
            }
            // Cleared after success, timeout or interruption, so a late _ae finds null and is
            // dropped.
            this.latch = null
        }
    }

    override fun get(): Any {
        // Each call resolves all four providers anew and builds a fresh EventWorkInitializer;
        // nothing is cached here.
        val workExecutor = (this.executor as ValueProvider<*>).get() as Executor?
        val eventStore = (this.pending as ValueProvider<*>).get() as EventStore?
        val scheduler = (this.latch as LazyProvider<*>).get() as WorkScheduler?
        val guard = (this.lock as ValueProvider<*>).get() as SynchronizationGuard?
        return EventWorkInitializer(workExecutor, eventStore, scheduler, guard)
    }

}
