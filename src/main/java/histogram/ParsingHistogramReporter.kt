package histogram

/** Receives parsing time histograms. */
interface ParsingHistogramReporter
