package app.datastore

import kotlinx.coroutines.flow.MutableStateFlow

/** A data store's state flow. */
class DataStateFlow {
    @JvmField
    val flow = MutableStateFlow<Any?>(null)

    /** Sets state to new if it is expected; a null expected sets it whatever it is. */
    fun updateState(expected: Any?, new: Any?): Boolean {
        if (expected != null) return flow.compareAndSet(expected, new)
        flow.value = new
        return true
    }
}
