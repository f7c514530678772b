package app.db

import android.database.sqlite.SQLiteStatement
import app.arch.ObserverMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Tracks which tables changed through room_table_modification_log, whose rows are flagged
 * invalidated = 1, and tells the observers in observerMap (keyed by observer) about them.
 */
class TableInvalidationTracker(@JvmField val database: AppDatabase) {
    @JvmField
    var cleanupStatement: SQLiteStatement? = null
    @JvmField
    val pendingRefresh = AtomicBoolean()
    @JvmField
    val observerMap = ObserverMap()

    /** Creates the log table and cleanup statement on first use; returns whether the database is open. */
    fun ensureInitialized(): Boolean {
        val db = database.getOpenHelper().writableDatabase
        // Runs only while cleanupStatement is null, so table creation and compiling happen once
        // per tracker.
        if (cleanupStatement == null) {
            // A TEMP table lives only on this connection; IF NOT EXISTS makes a repeat harmless.
            db.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
            cleanupStatement = db.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1")
        }
        return db.isOpen
    }

    fun interface Observer {
        fun onInvalidated(tableIds: Set<Int>)
    }

    /** An observer and the table ids it watches; none means every table. */
    class ObserverEntry(@JvmField val observer: Observer, @JvmField val tableIds: IntArray) {
        fun notifyByTableInvalidStatus(invalidatedTableIds: Set<Int>) {
            // No watched ids means every invalidated table is reported; e.g. watching {1, 2} with
            // {2, 3} invalidated reports {2}.
            val ids = if (tableIds.isEmpty()) invalidatedTableIds else tableIds.filterTo(HashSet()) { it in invalidatedTableIds }
            // An empty result sends nothing, so observers never get an empty set.
            if (ids.isNotEmpty()) observer.onInvalidated(ids)
        }
    }
}
