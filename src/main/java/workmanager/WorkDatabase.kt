/*
 * Owns a single WorkSpecDao; every workSpecDao() call returns that same instance.
 */
package workmanager

class WorkDatabase {
    private val workSpecDao = WorkSpecDao()

    fun workSpecDao() = workSpecDao
}
