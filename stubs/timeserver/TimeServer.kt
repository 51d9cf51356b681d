// Stand-in for the server that tells the app its install time (it cannot be reached here): a small
// local HTTP server answering /api/getServerTime with the time of its own clock, as the JSON
// {"time": epoch milliseconds} that analytics.ServerTime reads.
package timeserver

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections

class TimeServer(private val clock: () -> Long = System::currentTimeMillis) {
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The times answered so far, in order. */
    val answered: MutableList<Long> = Collections.synchronizedList(mutableListOf())

    /** Base URL of the running server, for the app's install-time setting (`planner.base_url`). */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    fun start(): TimeServer {
        server.createContext("/api/getServerTime") { ex ->
            val time = clock()
            answered.add(time)
            val bytes = "{\"time\":$time}".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        return this
    }

    fun stop() = server.stop(0)
}
