/* Stand-in for Vungle's ad load timer: when it fires, the load counts as timed out. */
package com.vungle.ads.internal

class j_2 {
    @Volatile
    var timedOut = false

    companion object {
        fun b(timer: j_2) {
            timer.timedOut = true
        }
    }
}
