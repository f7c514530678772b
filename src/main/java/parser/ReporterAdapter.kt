package parser

import reporter.ReporterWrapper

class ReporterAdapter(val wrapper: ReporterWrapper, val kind: Int)
