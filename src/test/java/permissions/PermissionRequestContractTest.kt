/*
 * Checks the multiple-permission contract: the request intent, the synchronous answer when
 * everything is granted, and how grant results are paired with names.
 */
package permissions

import android.app.Activity.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class PermissionRequestContractTest {
    @Test fun grantedAnswerAtOnceAndResultsArePaired() {
        val app = RuntimeEnvironment.getApplication()
        val contract = PermissionRequestContract()
        val asked = arrayOf("C", "M", "C")
        val intent = contract.createIntent(app, asked)
        assertArrayEquals(asked, intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS"))
        Shadows.shadowOf(app).grantPermissions("C")
        // One permission still missing gives null, so a real request is needed.
        assertNull(contract.getSynchronousResult(app, asked))
        Shadows.shadowOf(app).grantPermissions("M")
        // An empty request gives an empty map rather than null, and a duplicate name appears only
        // once.
        assertEquals(listOf(mapOf(), mapOf("C" to true, "M" to true)), listOf(arrayOf(), asked).map { contract.getSynchronousResult(app, it)!!.value })
        intent.putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", intArrayOf(-1, -1, 0, 0))
        // Results pair with names by position and a later duplicate wins: C gets -1 and then 0, so
        // true; M gets -1, so false. The unmatched fourth value is ignored.
        assertEquals(listOf(mapOf("C" to true, "M" to false), mapOf(), mapOf()),
            listOf(contract.parseResult(RESULT_OK, intent), contract.parseResult(RESULT_CANCELED, intent), contract.parseResult(RESULT_OK, null)))
    }
}
