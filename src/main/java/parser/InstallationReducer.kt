package parser

import org.json.JSONObject

/** Applies an update to a state: each key of the update is set, or removed when its value is null. */
class InstallationReducer {
    fun reduce(state: JSONObject, update: JSONObject) = state.apply {
        // Keys absent from the update are left untouched. A JSON null removes the key.
        for (key in update.keys()) if (update.isNull(key)) remove(key) else put(key, update[key])
    }
}
