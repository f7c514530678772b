/* Stand-in for the video renderer's event listener and its dispatcher. */
package com.applovin.exoplayer2.m

fun interface n_2 {
    fun onVideoSizeChanged(size: o_2?)

    class a_2(private val listener: n_2) {
        companion object {
            fun f(dispatcher: a_2?, size: o_2?) = dispatcher!!.listener.onVideoSizeChanged(size)
        }
    }
}

/** A video size. */
class o_2(width: Int, height: Int)
