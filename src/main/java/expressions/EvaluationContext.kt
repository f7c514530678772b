/*
 * Carries the WarningHandler for an evaluation.
 */
package expressions

import warnings.WarningHandler

class EvaluationContext(@JvmField val warningHandler: WarningHandler)
