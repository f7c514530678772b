/*
 * Exercises each DispatchFunction kind from 0 to 13 on the target type it acts on. call wraps the
 * receiver and kind in a DispatchFunction, invokes it with arg and returns the receiver so it can
 * be inspected.
 */
package app.sync

import androidx.activity.*
import app.datastore.*
import app.div.*
import app.model.*
import app.widget.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class DispatchFunctionTest {
    private fun <T> T.call(kind: Int, arg: Any? = null) = apply { DispatchFunction(this, kind)(arg) }

    @Test fun everyKindActsOnItsTarget() {
        val context = RuntimeEnvironment.getApplication()
        // Kind 0 releases a permit, raising the count from zero to one.
        assertEquals(1, CountingSemaphore(0).call(0).availablePermits())
        // Kind 1 returns whether a pair's first element equals the target.
        assertEquals(listOf(true, false), listOf("k" to 1, "x" to 1).map { DispatchFunction("k", 1)(it) })
        val builder = app.serialization.DescriptorBuilder("s").apply { annotations = listOf(Deprecated("x")) }
        app.serialization.SingletonSerializer("s", Unit).call(2, builder)
        assertTrue(builder.annotations.isEmpty())
        var runs = 0
        // Kind 3 runs the action only once across two calls.
        PendingAction { runs++ }.call(3).call(3)
        assertEquals(1, runs)
        val parent = android.widget.FrameLayout(context)
        // Kind 4 with false turns off clipping on the container and on its parent.
        val clipping = ClippingContainer(context).also { parent.addView(it) }.call(4, false)
        assertFalse(clipping.clipChildren || clipping.clipToPadding || parent.clipChildren)
        val error = Exception()
        assertEquals(listOf(error to ErrorKind.DEFAULT), ErrorHandler().call(5, error).errors)
        assertTrue(StyledTextView(context).call(6, LineStyle.SINGLE).paint.isUnderlineText)
        assertEquals(android.widget.ImageView.ScaleType.FIT_XY, app.image.ScalableImageView(context).call(7, ImageScale.STRETCH).scaleType)
        for (cause in listOf(error, null))
            // For both an exception and null, the stored final state's cause must match what was
            // passed.
            assertEquals(cause, (FileDataStore(java.io.File("t6")).call(8, cause).stateFlow.flow.value as FinalState<*>?)?.cause)
        assertTrue(FileDataStore.activeFiles.isEmpty() && app.cache.JournalCache().call(9).hasJournalErrors)
        assertEquals(7, (SeparatedLayout(context).call(10, 7).getDivider().background as android.graphics.drawable.ColorDrawable).color)
        val dispatcher = OnBackPressedDispatcher()
        val enabled = OnBackPressedCallback(true)
        dispatcher.b += listOf(enabled, OnBackPressedCallback(false))
        // Kind 11 leaves the enabled callback in c and skips the disabled one.
        assertSame(enabled, dispatcher.call(11).c)
        assertTrue(app.net.CancellableCall().call(12).isCanceled)
        // Kind 13 appends the receiver to the list argument.
        assertEquals(listOf("a", "b"), mutableListOf("a").also { "b".call(13, it) })
    }
}
