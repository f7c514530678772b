/*
 * Shares one java.util.logging logger named "storage".
 */
package defaults

import java.util.logging.Logger

object StorageDefaults {
    @JvmField
    val logger: Logger = Logger.getLogger("storage")
}
