// Stand-in for the file-storage server that serves the calendar's holiday list (it cannot be
// reached here): a small local HTTP server that answers the holiday-list object path with the list
// of holidays it holds, as the JSON array of {name, date: "MM/dd/yy"} that HolidayItem reads.
package holidayserver

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

class HolidayServer(private val holidays: List<Pair<String, String>>) {

    private var server: ServerSocket? = null

    /** The request targets served so far, in order. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** Base URL of the running server, for the app's holiday base-URL setting (`holiday.base_url`). */
    val baseUrl: String get() = "http://127.0.0.1:${server!!.localPort}/"

    fun start(): HolidayServer {
        val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        server = socket
        thread(isDaemon = true, name = "holiday-server") {
            while (!socket.isClosed) {
                val client = try { socket.accept() } catch (e: Exception) { break }
                thread(isDaemon = true) { client.use { serve(it) } }
            }
        }
        return this
    }

    fun stop() { server?.close() }

    private fun serve(client: Socket) {
        val reader = BufferedReader(InputStreamReader(client.getInputStream()))
        val requestLine = reader.readLine() ?: return
        while (true) { val line = reader.readLine(); if (line == null || line.isEmpty()) break }
        val target = requestLine.split(" ").getOrElse(1) { "/" }
        requests.add(target)
        val path = target.substringBefore('?')
        val query = target.substringAfter('?', "")
        val found = path.endsWith("/o/holidaylist%2Fholiday_list.txt") && query.split('&').contains("alt=media")
        val body = if (found) {
            holidays.joinToString(",", "[", "]") { (name, date) -> "{\"name\":\"${escape(name)}\",\"date\":\"${escape(date)}\"}" }
        } else "{\"error\":{\"code\":404}}"
        val bytes = body.toByteArray(Charsets.UTF_8)
        val out = client.getOutputStream()
        out.write(("HTTP/1.1 ${if (found) "200 OK" else "404 Not Found"}\r\nContent-Type: application/json\r\n" +
            "Content-Length: ${bytes.size}\r\nConnection: close\r\n\r\n").toByteArray())
        out.write(bytes)
        out.flush()
    }

    private fun escape(s: String) = s.replace("\\", "\\\\").replace("\"", "\\\"")
}
