/*
 * Checks that visit emits each node after its dependencies, emits a shared one only once and
 * rejects a cycle.
 */
package graph

import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

class TopologicalSorterTest {
    @Test fun visitPutsDependenciesFirstSharedOnceAndRejectsCycles() {
        val sorter = TopologicalSorter()
        @Suppress("UNCHECKED_CAST") val deps = sorter.dependencyMap as MutableMap<Any?, Any?>
        deps["app"] = arrayListOf<Any?>("db", "log")
        deps["db"] = arrayListOf<Any?>("log")
        val out = ArrayList<Any?>()
        sorter.visit("app", out, HashSet())
        // log is reached through both app and db but added once.
        assertEquals(listOf("log", "db", "app"), out)
        // log → app closes a cycle.
        deps["log"] = arrayListOf<Any?>("app")
        try {
            sorter.visit("app", ArrayList(), HashSet())
            fail()
        } catch (e: RuntimeException) {
            assertEquals("This graph contains cyclic dependencies", e.message)
        }
    }
}
