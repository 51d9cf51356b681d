// Stand-in for the web-push server and the public-IP lookup service (they cannot be reached here): a
// small local HTTP server that stores the subscriptions sent to /subscribe (subscription_id -> all query
// parameters), records the lifecycle events sent to /event, and answers /ip with the public-IP JSON
// that LocationDTO reads ({"geoplugin_request": ip}).
package webpushserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections

class WebPushServer(private val publicIp: String = "203.0.113.7") {
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** Stored subscriptions: subscription_id to the request's query parameters. */
    val subscriptions: MutableMap<String, Map<String, String>> = Collections.synchronizedMap(LinkedHashMap())

    /** Recorded lifecycle events, as their query parameters, in order. */
    val events: MutableList<Map<String, String>> = Collections.synchronizedList(mutableListOf())

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    fun start(): WebPushServer {
        server.createContext("/subscribe") { ex ->
            val params = query(ex)
            params["subscription_id"]?.let { subscriptions[it] = params }
            answer(ex, "{\"status\":\"ok\"}")
        }
        server.createContext("/event") { ex -> events.add(query(ex)); answer(ex, "{}") }
        server.createContext("/ip") { ex -> answer(ex, "{\"geoplugin_request\":\"$publicIp\"}") }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun query(ex: HttpExchange): Map<String, String> =
        (ex.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    private fun answer(ex: HttpExchange, body: String) {
        val bytes = body.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
