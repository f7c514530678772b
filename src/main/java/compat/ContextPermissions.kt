/*
 * Checks a permission for this process's pid and uid, returning PackageManager.PERMISSION_GRANTED
 * or PERMISSION_DENIED.
 */
package compat

import android.content.Context
import android.os.Process

object ContextPermissions {
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String) =
        context.checkPermission(permission, Process.myPid(), Process.myUid())
}
