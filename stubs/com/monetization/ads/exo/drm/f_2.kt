/* Stand-in for the DRM session event listener and its dispatcher. */
package com.monetization.ads.exo.drm

fun interface f_2 {
    fun onDrmKeysLoaded(windowIndex: Int)

    class a_2(@JvmField val windowIndex: Int) {
        companion object {
            fun c(dispatcher: a_2?, listener: f_2?) = listener!!.onDrmKeysLoaded(dispatcher!!.windowIndex)
        }
    }
}
