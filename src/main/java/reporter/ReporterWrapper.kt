package reporter

import histogram.ParsingHistogramReporter

class ReporterWrapper(val reporter: ParsingHistogramReporter, val kind: Int)
