/*
 * Stand-in for the premium helper's rate dialogs: h_2 shows the "do you like the app" dialog
 * (e_2); "Yes" hands over to the rate bar dialog. A dialog's answer goes to its callback when
 * it is dismissed.
 */
package com.zipoapps.premiumhelper.ui.rate

import android.app.Activity
import android.app.FragmentManager
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.premium.hooks.ActionClickHandler
import app.premium.hooks.ViewClickHandler
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.buttons
import holder.ActionHolder

class h_2 {
    enum class c_2 { NONE, DIALOG }

    fun g(activity: Activity, theme: Int, callback: (c_2) -> Unit) = f(activity.fragmentManager, theme, "start", callback)

    /** A theme of -1 keeps the default one; a null source means the settings screen. */
    fun f(fragmentManager: FragmentManager, theme: Int, source: String?, callback: ((c_2) -> Unit)?) {
        PremiumHelper.getInstance().j.q("Rate_us_shown_" + (source ?: "settings"))
        val dialog = e_2()
        dialog.arguments = Bundle().apply { putInt("theme", theme) }
        dialog.callback = callback
        dialog.show(fragmentManager, "rate")
    }
}

open class e_2 : DialogFragment() {
    var callback: ((h_2.c_2) -> Unit)? = null
    protected open val result get() = h_2.c_2.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val theme = arguments?.getInt("theme", -1) ?: -1
        if (theme != -1) setStyle(STYLE_NORMAL, theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        buttons(
            activity,
            "Yes" to ActionClickHandler(ActionHolder(::rate), 1),
            "No" to ViewClickHandler(this, -1),
            "Later" to ActionClickHandler(this, -1)
        )

    private fun rate() {
        val dialog = RateBarDialog()
        dialog.arguments = Bundle(arguments).apply { putBoolean("rate_source", true) }
        dialog.callback = callback
        callback = null
        dialog.show(fragmentManager, "rate_bar")
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.invoke(result)
        callback = null
    }
}

class RateBarDialog : e_2() {
    /** Set once the user chose to rate. */
    var d = false
    override val result get() = if (d) h_2.c_2.DIALOG else h_2.c_2.NONE

    fun b(rating: Int, action: String) = PremiumHelper.getInstance().j.q("${action}_$rating")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        buttons(activity, "Rate" to ViewClickHandler(this, 5), "Later" to ActionClickHandler(this, 4))
}
