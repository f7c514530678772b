/* Stand-in for the player's decoder counters. */
package com.applovin.exoplayer2.c

class e_2
