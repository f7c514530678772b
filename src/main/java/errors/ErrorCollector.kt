package errors

/** Collects warnings; notifyChanged hands the current list to every observer. */
class ErrorCollector {
    @JvmField
    val warnings = mutableListOf<Throwable>()
    @JvmField
    val observers = mutableListOf<(List<Throwable>) -> Unit>()

    /**
     * Each observer gets its own copy, so later warnings don't alter lists already handed out.
     */
    fun notifyChanged() = observers.forEach { it(warnings.toList()) }
}
