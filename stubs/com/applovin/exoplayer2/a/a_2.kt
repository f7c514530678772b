/* Stand-in for the player's analytics collector: release tells its listener. */
package com.applovin.exoplayer2.a

class a_2(private val onRelease: Runnable) {
    companion object {
        fun x(collector: a_2) = collector.onRelease.run()
    }
}
