package app.cache

/** A disk cache whose journal writes can fail; hasJournalErrors records that one did. */
class JournalCache {
    /**
     * Volatile so a failure flagged on one thread is seen by others.
     */
    @Volatile
    @JvmField
    var hasJournalErrors = false
}
