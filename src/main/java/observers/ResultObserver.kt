package observers

/** Hands an outcome to onResult or onError, unless disposed before it arrives. */
class ResultObserver<T>(private val onResult: (T) -> Unit, private val onError: (Throwable) -> Unit) {
    @Volatile
    var isDisposed = false
        private set

    fun dispose() {
        isDisposed = true
    }

    fun accept(result: Result<T>) {
        // Checked at delivery, so disposing after the result arrives has no effect.
        if (!isDisposed) result.fold(onResult, onError)
    }
}
