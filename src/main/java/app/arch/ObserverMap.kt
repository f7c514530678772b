package app.arch

/** Insertion-ordered map of observers; iteration walks a snapshot, so the map may change meanwhile. */
class ObserverMap : Iterable<Map.Entry<Any, Any>> {
    private val map = LinkedHashMap<Any, Any>()

    /**
     * Keeps the first value for a key and returns the existing one, or null.
     */
    fun putIfAbsent(key: Any, value: Any) = map.putIfAbsent(key, value)

    override fun iterator() = EntryIterator(map.entries.toList())

    class EntryIterator(entries: List<Map.Entry<Any, Any>>) : Iterator<Map.Entry<Any, Any>> by entries.iterator()
}
