/*
 * Runs a permission request through an intent-based result contract. createIntent packs the
 * requested names into a request intent. getSynchronousResult answers without launching when
 * nothing needs asking. parseResult turns the returned names and grant codes into a
 * name-to-granted map.
 */
package permissions

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import compat.ContextPermissions

class PermissionRequestContract : ResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: Context, input: Array<String>) =
        Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    override fun getSynchronousResult(context: Context, input: Array<String>): SynchronousResult<Map<String, Boolean>>? {
        // An empty request yields an empty map at once, so nothing is launched.
        if (input.isEmpty()) return SynchronousResult(emptyMap())
        input.forEach { permission ->
            if (ContextPermissions.checkSelfPermission(context, permission) != PERMISSION_GRANTED)
                // One ungranted permission is enough to return null, which means the request must
                // really be launched.
                return@getSynchronousResult null
        }
        return SynchronousResult(input.associateWith { true })
    }
    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        if (resultCode != RESULT_OK)
            return emptyMap()
        val permissions = intent?.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent?.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null)
            return emptyMap()

        // Names and codes pair by position, and zip stops at the shorter array; for example
        // ["A","B"] with [GRANTED, -1] gives {A=true, B=false}.
        return permissions.asIterable().zip(grantResults.asIterable() ).toMap().mapValues { it.value == PERMISSION_GRANTED }
    }
}
