package app.div

/** Collects the errors it is handed, with their kind. */
class ErrorHandler {
    @JvmField
    val errors = mutableListOf<Pair<Exception, ErrorKind>>()

    operator fun invoke(error: Exception, kind: ErrorKind) {
        // Errors are appended in arrival order, duplicates included.
        errors += error to kind
    }
}
