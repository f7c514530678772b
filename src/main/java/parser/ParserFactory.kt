/*
 * Each create gives a new parser that builds a JSONObject from the string.
 */
package parser

import org.json.JSONObject

/** Creates JSON parsers. */
class ParserFactory(provider: StorageProvider) {
    fun create() = Parser { JSONObject(it) }
}
