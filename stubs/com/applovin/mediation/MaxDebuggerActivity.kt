/* Stand-in for AppLovin's mediation debugger screen, a plain Activity. */
package com.applovin.mediation

import android.app.Activity

class MaxDebuggerActivity : Activity()
