/* Stand-in for the player's analytics collector: release marks it released and tells its listener. */
package com.applovin.exoplayer2.a

class a_2(private val onRelease: Runnable) {
    @Volatile
    var released = false

    companion object {
        fun x(collector: a_2) {
            collector.released = true
            collector.onRelease.run()
        }
    }
}
