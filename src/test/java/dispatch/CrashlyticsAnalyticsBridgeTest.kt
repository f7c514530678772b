/*
 * Covers three uses of CrashlyticsAnalyticsBridge. First, logEvent waits for an _ae event or times
 * out. Second, appended callables run one after another on an executor whose threads carry a flag.
 * Third, the provider path builds an EventWorkInitializer that schedules stored contexts.
 */
package dispatch

import analyticslog.OriginEventLogger
import android.os.Bundle
import com.google.android.gms.tasks.*
import inject.Provider
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import store.EventStore
import sync.SynchronizationGuard
import java.io.IOException
import java.util.concurrent.*
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class CrashlyticsAnalyticsBridgeTest {

    @Test fun logEventEndsOnAeFromAnotherThreadElseAfter500Units() {
        val bundle = Bundle()
        var name = "_ae"
        lateinit var bridge: CrashlyticsAnalyticsBridge
        bridge = CrashlyticsAnalyticsBridge(OriginEventLogger {
            assertSame(bundle, it)
            // The thread reads name when it fires after 50 ms, so the change made before the
            // second logEvent makes it report _other instead of _ae.
            thread { Thread.sleep(50); bridge.onEvent(null, name) }
        }, TimeUnit.MILLISECONDS)
        // Sent before any logEvent, this adds no log line.
        bridge.onEvent(null, "_ae")
        bridge.logEvent(bundle)
        name = "_other"
        val start = System.nanoTime()
        bridge.logEvent(bundle)
        // _other never ends the wait, so the call returns only after the 500-unit timeout, which
        // is 500 ms here.
        assertTrue(System.nanoTime() - start >= 500_000_000)
        assertEquals("Logging Awaiting App Logging Awaiting Timeout",
            ShadowLog.getLogsForTag("FirebaseCrashlytics").joinToString(" ") { it.msg.substringBefore(' ') })
    }

    @Test fun callablesRunInTurnOnTheFlaggedExecutor() {
        val bridge = CrashlyticsAnalyticsBridge(Executors.newFixedThreadPool(4))
        val order = CopyOnWriteArrayList<Int>()
        // On a four-thread pool this sleeps 100 ms yet still records first; the expected order 1,
        // 2, 3, 4 shows that each callable waits for the one before it.
        val slow = bridge.appendCallable { Thread.sleep(100); order += 1; "done" }
        val failing = bridge.appendCallable { order += 2; throw IOException() }
        val inner = TaskCompletionSource<Any?>()
        val waiting = bridge.appendCallableTask { order += 3; inner.task }
        val last = bridge.appendCallable { order += 4 }
        assertEquals("done", Tasks.await(slow))
        // The thrown IOException fails only its own task, and later callables still run.
        assertTrue(assertThrows(ExecutionException::class.java) { Tasks.await(failing) }.cause is IOException)
        inner.setResult(7)
        assertEquals(7, Tasks.await(waiting))
        Tasks.await(last)
        assertEquals(listOf(1, 2, 3, 4), order)
        val single = CrashlyticsAnalyticsBridge(Executors.newSingleThreadExecutor())
        // The flag reads true on the bridge's executor thread and null on the test thread.
        val flag = single.flag as ThreadLocal<*>
        assertEquals(true, Tasks.await(single.appendCallable { flag.get() }))
        assertNull(flag.get())
    }

    @Test fun workInitializerSchedulesEachActiveContext() {
        fun <T> provide(value: T) = object : Provider<T> { override fun get() = value }
        val scheduled = ArrayList<Any>()
        val bridge = CrashlyticsAnalyticsBridge(provide(Executor { it.run() }), provide(EventStore().apply { persist("a", 1); persist("b", 2); persist("a", 3) }),
            provide(WorkScheduler { context, attempt -> scheduled += context to attempt }), provide(SynchronizationGuard()))
        (bridge.get() as EventWorkInitializer).ensureContextsScheduled()
        assertEquals(listOf("a" to 1, "b" to 1), scheduled)
    }
}
