package parser

import org.json.JSONObject

/** Parses JSON updates into the state kept in the provider's storage and returns the new state. */
class LibraryParser(val reducer: InstallationReducer, val factory: ParserFactory, val provider: StorageProvider) : Parser {
    override fun parse(json: String): JSONObject {
        val storage = provider.get()
        // With no stored state it starts from an empty object. The merged state is written back
        // asynchronously by apply.
        val state = reducer.reduce(JSONObject(storage.getString(STATE_KEY, null) ?: "{}"), factory.create().parse(json))
        storage.edit().putString(STATE_KEY, state.toString()).apply()
        return state
    }

    companion object {
        const val STATE_KEY = "state"
    }
}
