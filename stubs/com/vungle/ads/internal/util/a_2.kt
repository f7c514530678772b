/* Stand-in for Vungle's one-shot callback: its action runs at most once. */
package com.vungle.ads.internal.util

import java.util.concurrent.atomic.AtomicBoolean

class a_2(private val action: Runnable) {
    private val done = AtomicBoolean()

    companion object {
        fun a(callback: a_2) {
            if (callback.done.compareAndSet(false, true)) callback.action.run()
        }
    }
}
