/*
 * Orders nodes so each comes after its dependencies, using depth-first visits over dependencyMap
 * and rejecting cycles. Callers supply their own sorted list and visiting set; visit reads only
 * dependencyMap from the instance. An instance built with the trackers constructor holds a tracker
 * in dependencyMap, so visit fails its cast there.
 */
package graph

import android.content.Context
import collection.ArrayMap
import executor.TaskExecutor
import pool.ObjectPool
import trackers.BatteryTracker
import trackers.DeviceStateTracker
import trackers.NetworkStateTracker

// The same four slots serve either the dependency graph or, via the second constructor, the device state trackers.
class TopologicalSorter {
    /**
     * The fields are typed Any so that either constructor can fill them, and users must cast to
     * whatever their constructor stored.
     */
    @JvmField val pool: Any
    @JvmField val dependencyMap: Any
    @JvmField val sortedList: Any
    @JvmField val visiting: Any

    constructor() {
        pool = ObjectPool<Any>(10)
        dependencyMap = ArrayMap<Any?, Any?>()
        sortedList = ArrayList<Any?>()
        visiting = HashSet<Any?>()
    }

    constructor(context: Context, taskExecutor: TaskExecutor) {
        // The two DeviceStateTracker instances differ only by the last argument: 0 goes to pool
        // and 1 to visiting.
        val chargingTracker = DeviceStateTracker(context.applicationContext, taskExecutor, 0)
        val batteryTracker = BatteryTracker(context.applicationContext, taskExecutor)
        val networkStateTracker = NetworkStateTracker(context.applicationContext, taskExecutor)
        val storageTracker = DeviceStateTracker(context.applicationContext, taskExecutor, 1)
        pool = chargingTracker
        dependencyMap = batteryTracker
        sortedList = networkStateTracker
        visiting = storageTracker
    }

    // Depth-first visit: a node is appended only after all of its dependencies.
    fun visit(node: Any?, sortedList: ArrayList<Any?>, visiting: HashSet<Any?>) {
        when {
            // Nodes already sorted are skipped, so shared dependencies appear once. A node still
            // in visiting is on the current path, so it is a cycle: with A depending on B and B on
            // A, visiting A reaches B and then A again, and throws.
            sortedList.contains(node) -> return
            visiting.contains(node) -> {
                throw RuntimeException("This graph contains cyclic dependencies")
            }
        }

        visiting += node
        // A node with no entry yields null and is treated as having no dependencies.
        val dependencies = (dependencyMap as ArrayMap<Any?, Any?>).getOrDefault(node, null) as ArrayList<Any?>?
        dependencies?.forEach { visit(it, sortedList, visiting) }
        // The node leaves visiting before it is appended, so visiting holds only the current path.
        // With A depending on B and C, and C on B, the result is [B, C, A].
        visiting -= node
        sortedList += node
    }
}
