/*
 * Robolectric tests of InvalidationTask across targets and kinds: kind 4 refreshes a
 * TableInvalidationTracker, kind 2 on a view shows the soft keyboard, and kind 0 fires a timer
 * action. They also cover TaskScheduler's logging and rethrow, and CrashlyticsAnalyticsBridge's
 * thread-local flag.
 */
package app.room

import android.database.sqlite.*
import app.db.*
import app.div.*
import app.tasks.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import java.util.logging.*

@RunWith(RobolectricTestRunner::class)
class InvalidationTaskTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test fun refreshTellsEveryObserverTheFlaggedTables() {
        val helper = object : SQLiteOpenHelper(context, null, null, 1) {
            override fun onCreate(db: SQLiteDatabase) {}
            override fun onUpgrade(db: SQLiteDatabase, old: Int, new: Int) {}
        }
        val tracker = TableInvalidationTracker(AppDatabase(helper))
        val told = mutableListOf<Set<Int>>()
        // Two observers keyed by their id arrays: one with no ids and one watching tables 2 and 9.
        for (ids in listOf(intArrayOf(), intArrayOf(2, 9))) tracker.observerMap.putIfAbsent(ids, TableInvalidationTracker.ObserverEntry({ told += it }, ids))
        val refresh = { pending: Boolean -> tracker.pendingRefresh.set(pending); InvalidationTask(tracker, 4).run() }
        refresh(true)
        // Flags tables 1 and 2 as changed and table 3 as not changed.
        helper.writableDatabase.execSQL("INSERT INTO room_table_modification_log VALUES (1, 1), (2, 1), (3, 0)")
        // Without a pending refresh the log is not read, so no observer is told.
        refresh(false)
        // The first pending run reports the changes; the second finds nothing new, as told holds
        // only one round.
        repeat(2) { refresh(true) }
        helper.close()
        refresh(true)
        // The observer with no ids gets both flagged tables and the one watching 2 and 9 gets only
        // table 2; the run on the closed database logged a message instead of throwing.
        assertEquals(listOf(setOf(1, 2), setOf(2)), told)
        assertEquals("Cannot run invalidation tracker. Is the db closed?", org.robolectric.shadows.ShadowLog.getLogsForTag("ROOM").single().msg)
    }

    @Test fun schedulerLoopRunsTasksLogsAndRethrows() {
        val lines = mutableListOf<String>()
        val logger = TaskScheduler.logger
        logger.level = Level.FINE
        // Collects each message and rejects the record, so nothing is printed.
        logger.filter = Filter { lines += it.message; false }
        val runners = ArrayDeque<Runnable>()
        val queue = TaskQueue(TaskScheduler { runners += it }, "Q")
        for (name in listOf("t1", "t2", "bad")) queue.schedule(object : Task(name) { override fun runOnce() = check(name != "bad") })
        // The first runner's run ends by rethrowing the IllegalStateException from bad.
        assertThrows(IllegalStateException::class.java) { runners.removeFirst().run() }
        runners.removeFirst().run()
        logger.filter = null
        logger.level = null
        // take(17) keeps only the fixed prefix that comes before the run time.
        assertEquals(listOf("Q starting              : t1", "Q finished run in", "Q failed a run in", 2), listOf(lines[0], lines[1].take(17), lines[5].take(17), runners.size))
    }

    @Test fun keyboardThreadFlagAndTimerKinds() {
        InvalidationTask(android.view.View(context), 2).run()
        assertTrue(Shadows.shadowOf(context.getSystemService(android.view.inputmethod.InputMethodManager::class.java)).isSoftInputVisible)
        val service = java.util.concurrent.Executors.newSingleThreadExecutor()
        val flag = dispatch.CrashlyticsAnalyticsBridge(service).latch as ThreadLocal<*>
        // The flag is true only on the executor's thread; the test thread sees null.
        assertEquals(listOf(true, null), listOf(service.submit<Any?> { flag.get() }.get(), flag.get()))
        service.shutdown()
        val handled = mutableListOf<String>()
        val timer = TimerTickAction(DivView(context) { it }, { action, _, _, reason -> handled += "${action.logId} $reason" }, listOf(DivAction("a")))
        InvalidationTask(timer, 0).run()
        // With no view, the second run handles nothing.
        timer.view = null
        InvalidationTask(timer, 0).run()
        assertEquals(listOf("a timer"), handled)
    }
}
