/*
 * Wraps an ErrorCollector, exposed as a Java field instead of through a getter.
 */
package warnings

import errors.ErrorCollector

class WarningHandler(@JvmField val collector: ErrorCollector)
