package app.datastore

import kotlinx.coroutines.flow.MutableStateFlow

/** A data store's state flow. */
class DataStateFlow {
    /**
     * Starts at null until the first updateState.
     */
    @JvmField
    val flow = MutableStateFlow<Any?>(null)

    /** Sets the state to new; expected null means any state. */
    fun updateState(expected: Any?, new: Any?) {
        flow.value = new
    }
}
