package app.div

import java.util.concurrent.atomic.AtomicBoolean

/** An action that runs on its first invoke only. */
class PendingAction(private val action: () -> Unit) {
    private val done = AtomicBoolean()

    operator fun invoke() {
        // compareAndSet lets exactly one caller run action, even across threads.
        if (done.compareAndSet(false, true)) action()
    }
}
