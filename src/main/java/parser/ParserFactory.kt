package parser

import org.json.JSONObject

/** Creates JSON parsers for the storage that provider opens. */
class ParserFactory(val provider: StorageProvider) {
    fun create() = Parser { JSONObject(it) }
}
