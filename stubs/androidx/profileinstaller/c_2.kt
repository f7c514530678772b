/* Stand-in for ProfileInstaller: records once per app update that the profile was written. */
package androidx.profileinstaller

import android.content.Context
import java.io.File
import java.util.concurrent.Executor

object c_2 {
    /** Diagnostics that ignore every result code. */
    @JvmField val a: (Int) -> Unit = {}

    /** Writes the marker for the installed version unless present; reports 1 written or 2 already there. */
    fun b(context: Context, executor: Executor, diagnostics: (Int) -> Unit, force: Boolean) {
        val marker = File(context.filesDir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat")
        val stamp = context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime.toString()
        val code = if (!marker.exists() || marker.readText() != stamp) 1.also { marker.writeText(stamp) } else 2
        executor.execute { diagnostics(code) }
    }
}
