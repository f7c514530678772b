/* Stand-ins for Vungle's ad objects: click-through, impression and load-error callbacks, no network. */
package com.vungle.ads

import android.content.Intent
import android.net.Uri
import android.view.View

/** An ad with a click-through URL. */
open class M_2(@JvmField val clickUrl: String) {
    @Volatile
    var impressionLogged = false

    companion object {
        /** Opens the click-through URL from the clicked view. */
        fun c(ad: M_2, view: View) {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ad.clickUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}

/** The impression tracker of M_2. */
class `M_2$b` {
    companion object {
        fun b(ad: M_2) {
            ad.impressionLogged = true
        }
    }
}

/** An ad load error. */
class m0_2(code: Int, message: String) : Exception(message)

/** An ad that reports load errors to its listener. */
class r_2(private val onError: (m0_2?) -> Unit) {
    companion object {
        fun a(ad: r_2?, error: m0_2?) = ad!!.onError(error)
    }
}
