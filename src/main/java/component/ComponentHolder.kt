package component

import parser.Parser

/** Holds a parser component built earlier, whose value is null when none was. */
class ComponentHolder(@JvmField val cachedComponent: Lazy<Parser?>)
