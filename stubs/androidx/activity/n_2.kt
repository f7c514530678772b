/* Stand-in for androidx.activity's FullyDrawnReporter: reports fully drawn once no reporter is pending. */
package androidx.activity

class n_2(private val onFullyDrawn: Runnable) {
    var reporterCount = 0
    var reported = false

    companion object {
        fun a(reporter: n_2) = synchronized(reporter) {
            if (reporter.reporterCount == 0 && !reporter.reported) {
                reporter.reported = true
                reporter.onFullyDrawn.run()
            }
        }
    }
}
