/* Stand-in for the player's decoder counters. */
package com.applovin.exoplayer2.c

class e_2 {
    @JvmField var renderedOutputBufferCount = 0
}
