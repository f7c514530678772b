/*
 * Holds no state: the reporter and kind constructor parameters are not stored as properties.
 */
package reporter

import histogram.ParsingHistogramReporter

class ReporterWrapper(reporter: ParsingHistogramReporter, kind: Int)
