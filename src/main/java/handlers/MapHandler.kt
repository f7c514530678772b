package handlers

/** Owns maps that must be emptied when it is destroyed. */
class MapHandler {
    private val maps = ArrayList<MutableMap<*, *>>()

    @Synchronized
    fun destroy() {
        maps.forEach { it.clear() }
        maps.clear()
    }

    companion object {
        /** Registers map to be cleared when handler is destroyed. */
        fun initDestructionListener(handler: MapHandler?, map: HashMap<Int, Int>?) {
            // A null argument throws. Maps added after destroy stay until destroy runs again.
            synchronized(handler!!) { handler.maps.add(map!!) }
        }
    }
}
