/* Stand-in for the dictionary WordLookup asks: on loopback, GET /en/<word> answers a definition or 404. */
package dictionary

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Binds a system-chosen loopback port and answers from three fixed words, matched against the
 * lowercased last path segment; stop closes it without delay.
 */
class DictionaryServer private constructor(private val server: HttpServer) {
    /** The base URL to put into the "dictionary_url" setting. */
    val url = "http://${server.address.hostString}:${server.address.port}"

    fun stop() = server.stop(0)

    companion object {
        private val words = mapOf(
            "hello" to "Used as a greeting.",
            "book" to "A set of printed pages bound together.",
            "water" to "A clear liquid that falls as rain."
        )

        fun start(): DictionaryServer {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            server.createContext("/en/") { exchange ->
                val definition = words[exchange.requestURI.path.substringAfterLast('/').lowercase()]
                val body = (definition ?: "Unknown word").toByteArray()
                exchange.sendResponseHeaders(if (definition == null) 404 else 200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            server.start()
            return DictionaryServer(server)
        }
    }
}
