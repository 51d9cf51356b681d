// Stand-in for the analytics pixel server (it cannot be reached here): a small local HTTP server that
// takes the pixels of a batch upload (a GET of remote config's analytics_base_url with the event's
// parameters and its eventID as the query), keeps each one's parameters and answers 200, which the
// upload counts as accepted, so the app deletes that row.
package pixelserver

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections

class PixelServer(private val path: String = "/pixel") {
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The pixels taken so far, as their query parameters, in arrival order. */
    val pixels: MutableList<Map<String, String>> = Collections.synchronizedList(mutableListOf())

    /** The URL to set as remote config's `analytics_base_url`. */
    val pixelUrl: String get() = "http://127.0.0.1:${server.address.port}$path"

    fun start(): PixelServer {
        server.createContext(path) { ex ->
            pixels.add((ex.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
                val (k, v) = (it.split('=', limit = 2) + "").take(2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            })
            ex.sendResponseHeaders(200, -1)
            ex.close()
        }
        server.start()
        return this
    }

    fun stop() = server.stop(0)
}
