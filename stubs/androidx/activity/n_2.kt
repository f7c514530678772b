/* Stand-in for androidx.activity's FullyDrawnReporter: reports fully drawn once. */
package androidx.activity

class n_2(private val onFullyDrawn: Runnable) {
    private var reported = false

    companion object {
        fun a(reporter: n_2) = synchronized(reporter) {
            if (!reporter.reported) {
                reporter.reported = true
                reporter.onFullyDrawn.run()
            }
        }
    }
}
