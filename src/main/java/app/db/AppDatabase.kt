/*
 * Runs raw SQL on the helper's writable database with no bind arguments and an optional
 * cancellation signal. query takes no lock itself, so readWriteLock is there for callers to hold.
 */
package app.db

import android.database.Cursor
import android.database.sqlite.SQLiteOpenHelper
import android.os.CancellationSignal
import app.sqlite.SimpleQuery
import java.util.concurrent.locks.ReentrantReadWriteLock

/** An SQLiteOpenHelper with the lock that guards its use. */
class AppDatabase(private val openHelper: SQLiteOpenHelper) {
    @JvmField
    val readWriteLock = ReentrantReadWriteLock()

    fun getOpenHelper() = openHelper

    fun query(query: SimpleQuery, signal: CancellationSignal?): Cursor =
        openHelper.writableDatabase.rawQuery(query.sql, null, signal)
}
