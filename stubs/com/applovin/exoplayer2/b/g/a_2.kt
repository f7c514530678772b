/* Stand-in for the audio renderer's event dispatcher: tells its listener that audio was enabled. */
package com.applovin.exoplayer2.b.g

import com.applovin.exoplayer2.c.e_2

class a_2(private val onAudioEnabled: (e_2?) -> Unit) {
    companion object {
        fun i(dispatcher: a_2?, counters: e_2?) = dispatcher!!.onAudioEnabled(counters)
    }
}
