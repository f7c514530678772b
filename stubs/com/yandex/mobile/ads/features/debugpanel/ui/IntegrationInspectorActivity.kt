/* Stand-in for Yandex Ads' integration inspector screen: its close button finishes it. */
package com.yandex.mobile.ads.features.debugpanel.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import app.premium.hooks.ActionClickHandler

class IntegrationInspectorActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This screen shows only a close button, unlike Yandex's integration inspector.
        setContentView(Button(this).apply {
            id = android.R.id.closeButton
            text = "Close"
            setOnClickListener(ActionClickHandler(this@IntegrationInspectorActivity, 2))
        })
    }

    companion object {
        @JvmStatic
        fun d(activity: IntegrationInspectorActivity, view: View) = activity.finish()
    }
}
