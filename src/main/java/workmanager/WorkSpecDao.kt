/*
 * In-memory concurrent map of WorkSpecs by id; inserting an existing id replaces the stored spec,
 * and unknown ids return null.
 */
package workmanager

import java.util.concurrent.ConcurrentHashMap

class WorkSpecDao {
    private val specs = ConcurrentHashMap<String, WorkSpec>()

    fun insert(spec: WorkSpec) {
        specs[spec.id] = spec
    }

    fun getWorkSpec(id: String): WorkSpec? = specs[id]
}
