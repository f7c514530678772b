/*
 * Packs fourteen one-argument callbacks into one function object, picked by kind: kinds 0 to 12
 * plus a fallback. Each branch casts target, and usually obj, to the type its kind expects, so a
 * mismatch throws ClassCastException. Kind 1 returns a Boolean. Every other kind acts on target
 * and returns Unit.
 */
package app.sync

import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcher
import app.cache.JournalCache
import app.datastore.FileDataStore
import app.datastore.FinalState
import app.div.ErrorHandler
import app.div.ErrorKind
import app.div.PendingAction
import app.div.TextStyles
import app.image.ScalableImageView
import app.model.ImageScale
import app.model.LineStyle
import app.net.CancellableCall
import app.serialization.DescriptorBuilder
import app.serialization.SingletonSerializer
import app.widget.ClippingContainer
import app.widget.SeparatedLayout
import app.widget.StyledTextView
import kotlin.jvm.internal.Lambda

class DispatchFunction(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    constructor(source: Any?, view: View, kind: Int) : this(view, kind)

    override fun invoke(obj: Any?): Any? {
        return when (kind) {
            0 -> {
                (target as CountingSemaphore).release()
                Unit
            }
            // True when the pair's first element equals the target string, e.g. target "id" and
            // pair ("id", 5) gives true.
            1 -> (obj as Pair<*, *>).first == (target as String)
            2 -> {
                val builder = obj as DescriptorBuilder
                (target as SingletonSerializer).javaClass
                builder.annotations = emptyList()
                Unit
            }
            3 -> {
                (target as PendingAction).invoke()
                Unit
            }
            4 -> {
                // Turning clipping off also clears the parent's clipChildren, but turning it back
                // on leaves the parent unchanged.
                val needClipping = obj as Boolean
                val view = target as ViewGroup
                (view as ClippingContainer).setNeedClipping(needClipping)
                val parent = view.parent
                if (!needClipping && parent is ViewGroup) {
                    parent.clipChildren = false
                }
                Unit
            }
            5 -> {
                val error = obj as Exception
                (target as ErrorHandler).invoke(error, ErrorKind.DEFAULT)
                Unit
            }
            6 -> {
                val underline = obj as LineStyle
                TextStyles.applyUnderline(target as StyledTextView, underline)
                Unit
            }
            7 -> {
                val scale = obj as ImageScale
                (target as ScalableImageView).setScale(scale)
                Unit
            }
            8 -> {
                // A non-null cause is published as a final state first. With or without a cause,
                // the store's absolute file path is then removed from the shared active-file set
                // under its lock.
                val cause = obj as Throwable?
                if (cause != null) {
                    val stateFlow = (target as FileDataStore).stateFlow
                    val state = FinalState<Any?>(cause)
                    stateFlow.updateState(null, state)
                }
                val lock = FileDataStore.activeFilesLock
                val store = target as FileDataStore
                synchronized(lock) {
                    FileDataStore.activeFiles.remove(store.getFile().absolutePath)
                }
                Unit
            }
            9 -> {
                (target as JournalCache).hasJournalErrors = true
                Unit
            }
            10 -> {
                // toInt keeps the low 32 bits, so a Long colour such as 0xFF000000 becomes
                // -16777216, the same ARGB int.
                val color = (obj as Number).toInt()
                (target as SeparatedLayout).getDivider().setBackgroundColor(color)
                Unit
            }
            11 -> {
                val dispatcher = target as OnBackPressedDispatcher
                // Keeps the last entry of b whose a is true; b() is called only when c was already
                // set, before c is replaced.
                val callback = dispatcher.b.lastOrNull { it.a }
                if (dispatcher.c != null) {
                    dispatcher.b()
                }
                dispatcher.c = callback
                Unit
            }
            12 -> {
                (target as CancellableCall).cancel()
                Unit
            }
            else -> {
                // The fallback appends target to the list passed in as obj.
                @Suppress("UNCHECKED_CAST")
                (obj as MutableList<Any?>).add(target)
                Unit
            }
        }
    }
}
