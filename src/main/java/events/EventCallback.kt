package events

/** Callbacks of a full-screen event such as an ad. */
abstract class EventCallback {
    /**
     * Subclasses must handle all three outcomes; none has a default.
     */
    abstract fun onCompleted()

    abstract fun onFailed()

    abstract fun onDismissed()
}
