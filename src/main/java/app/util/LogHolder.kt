/*
 * Keeps, in its companion, a one-element KProperty array that Reflection.property1 builds from a
 * reference to LogHolder's "log" property and its getter signature.
 */
package app.util

import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class LogHolder {
    init {
        MutableStateFlow<Any?>(null).asStateFlow()
    }

    companion object {
        // Reflection metadata of the delegated "log" property
        @JvmField
        val loggerDelegates: Array<KProperty<*>> = arrayOf(
            Reflection.property1(
                PropertyReference1Impl(
                    LogHolder::class.java,
                    "log",
                    "getLog()Lcom/zipoapps/premiumhelper/log/TimberLogger;",
                    0
                )
            )
        )
    }
}
