/*
 * Turns a JSON string into a JSONObject; a lambda can implement it.
 */
package parser

import org.json.JSONObject

fun interface Parser {
    fun parse(json: String): JSONObject
}
