/*
 * setSpecs stores the spec list, then subscribes this checker to each tracker some spec needs and
 * unsubscribes it from the rest. On any tracker change, the specs with a required tracker in state
 * false have their ids passed to the callback. allMet answers for one id on request.
 */
package constraints

import graph.TopologicalSorter
import trackers.ConstraintListenerHolder
import workmanager.WorkSpec

// Watches the trackers the given specs need and tells the callback which specs stop being met.
class ConstraintChecker(private val trackers: TopologicalSorter, private val callback: ConstraintCallback) : ConstraintListener {
    private var specs = emptyList<WorkSpec>()

    fun setSpecs(specs: List<WorkSpec>) {
        synchronized(this) { this.specs = specs }
        val needed = specs.flatMap(::required).toSet()
        with(trackers) {
            for (tracker in listOf(pool, dependencyMap, sortedList, visiting)) {
                tracker as ConstraintListenerHolder
                if (tracker in needed) tracker.addListener(this@ConstraintChecker) else tracker.removeListener(this@ConstraintChecker)
            }
        }
    }

    fun allMet(id: String) = synchronized(this) {
        // A null state counts as not met here. An id matching no spec gives true, since all over
        // an empty list is true.
        specs.filter { it.id == id }.all { spec -> required(spec).all { it.state == true } }
    }

    override fun onConstraintChanged(state: Boolean?) {
        // Only a definite false is reported. A spec whose trackers are true and null is skipped
        // here, though allMet gives false for it.
        val unmet = synchronized(this) { specs.filter { spec -> required(spec).any { it.state == false } } }
        if (unmet.isNotEmpty()) callback.onConstraintsUnmet(unmet.map { it.id })
    }

    private fun required(spec: WorkSpec) = with(trackers) {
        listOfNotNull(
            pool.takeIf { spec.requiresCharging },
            dependencyMap.takeIf { spec.requiresBatteryNotLow },
            sortedList.takeIf { spec.requiresNetwork },
            visiting.takeIf { spec.requiresStorageNotLow }
        ).map { it as ConstraintListenerHolder }
    }
}
