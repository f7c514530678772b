/*
 * Stand-in for androidx.activity's OnBackPressedDispatcher and OnBackPressedCallback: b is the
 * callback list, c the callback of the back gesture in progress, a a callback's enabled flag.
 */
package androidx.activity

open class OnBackPressedCallback(@JvmField var a: Boolean) {
    open fun handleOnBackCancelled() {}
}

/**
 * This stub can only cancel a gesture; it never dispatches a back press.
 */
class OnBackPressedDispatcher {
    @JvmField
    val b = ArrayList<OnBackPressedCallback>()

    @JvmField
    var c: OnBackPressedCallback? = null

    /** Cancels the gesture in progress: c is cleared and told so. */
    fun b() {
        val callback = c
        c = null
        callback?.handleOnBackCancelled()
    }
}
