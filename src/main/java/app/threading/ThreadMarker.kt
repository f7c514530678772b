package app.threading

/** Holds a per-thread flag, a ThreadLocal<Boolean>. */
interface ThreadMarker {
    val flag: Any?
}
