package parser

import reporter.ReporterWrapper

/**
 * Constructor only; neither argument is kept as a property.
 */
class ReporterAdapter(wrapper: ReporterWrapper, kind: Int)
