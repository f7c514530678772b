/* Stand-in for androidx.appcompat's AppCompatActivity: a ComponentActivity. */
package androidx.appcompat.app

import android.view.View
import androidx.activity.ComponentActivity

open class AppCompatActivity : ComponentActivity() {
    /** Typed to T as AppCompatActivity's is; null when the id is absent. */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View?> findViewById(id: Int): T = super.findViewById<View>(id) as T
}
