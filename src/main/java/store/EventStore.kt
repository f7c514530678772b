package store

/** Events waiting to be sent, grouped by the context they belong to. */
class EventStore {
    /**
     * Contexts keep their first-persist order, so loadActiveContexts lists them in that order.
     */
    private val events = LinkedHashMap<Any, MutableList<Any?>>()

    @Synchronized
    fun persist(context: Any, event: Any?) {
        events.getOrPut(context) { ArrayList() }.add(event)
    }

    /** Contexts that have events waiting. */
    @Synchronized
    fun loadActiveContexts(): List<Any> = events.keys.toList()
}
