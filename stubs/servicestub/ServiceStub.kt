// Stands in for the outside services the app calls (search suggestions, the hotwords exchange, ...),
// which no registry serves: one small HTTP server on this machine that answers from the data it holds.
package servicestub

import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import kotlin.concurrent.thread

/**
 * GET /suggestions?q=PREFIX answers ["PREFIX", [words of the word list starting with PREFIX]].
 * Point the app at it with the remote config key search_suggestions_url = [suggestionsUrl].
 * POST [hotwordsUrl] answers a bid response with one bid per popular word (its link [redirectUrl], its
 * impression tracker GET /track?w=WORD, which [impressions] records); [hotwordsHeaders] records the request headers.
 */
class ServiceStub(private val words: List<String>, private val popularWords: List<String> = emptyList()) : AutoCloseable {
    private val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    val baseUrl = "http://127.0.0.1:${socket.localPort}"
    val suggestionsUrl get() = "$baseUrl/suggestions?q=%s"
    val hotwordsUrl get() = "$baseUrl/hotwords/"
    val redirectUrl get() = "$baseUrl/r"
    val impressions: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    /** The request targets served, in order. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    /** The request headers (lower-case names) of each popular-words request, in order. */
    val hotwordsHeaders: MutableList<Map<String, String>> = java.util.Collections.synchronizedList(mutableListOf())

    init {
        thread(isDaemon = true) {
            while (!socket.isClosed) {
                val client = try { socket.accept() } catch (e: Exception) { break }
                thread(isDaemon = true) { client.use { answer(it) } }
            }
        }
    }

    private fun answer(client: Socket) {
        val reader = client.getInputStream().bufferedReader()
        val target = reader.readLine()?.split(" ")?.getOrNull(1) ?: return
        var length = 0
        val headers = HashMap<String, String>()
        while (true) {
            val header = reader.readLine()
            if (header.isNullOrEmpty()) break
            headers[header.substringBefore(':').lowercase()] = header.substringAfter(':').trim()
            if (header.startsWith("Content-Length:", ignoreCase = true)) length = header.substringAfter(':').trim().toInt()
        }
        repeat(length) { reader.read() }
        requests += target
        val path = target.substringBefore('?')
        if (path == "/hotwords/") hotwordsHeaders += headers
        val params = target.substringAfter('?', "").split('&').filter { it.contains('=') }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val (status, body) = when (path) {
            "/suggestions" -> {
                val q = params["q"].orEmpty()
                val found = if (q.isEmpty()) emptyList() else words.filter { it.startsWith(q, ignoreCase = true) }
                200 to JSONArray().put(q).put(JSONArray(found)).toString()
            }
            "/hotwords/" -> 200 to JSONObject().put("id", "1").put("ext", JSONObject()).put("seatbid", JSONArray().put(
                JSONObject().put("seat", "stub").put("bid", JSONArray(popularWords.mapIndexed { i, word ->
                    JSONObject().put("id", "bid$i").put("impid", "1").put("price", 1).put("adomain", JSONArray())
                        .put("adm", JSONObject().put("native", JSONObject()
                            .put("assets", JSONArray().put(JSONObject().put("id", 1).put("title", JSONObject().put("text", word))))
                            .put("imptrackers", JSONArray().put("$baseUrl/track?w=" + java.net.URLEncoder.encode(word, "UTF-8")))
                            .put("link", JSONObject().put("url", redirectUrl))))
                })))).toString()
            "/track" -> { impressions += params["w"].orEmpty(); 200 to "" }
            else -> 404 to ""
        }
        val bytes = body.toByteArray()
        val out = client.getOutputStream()
        out.write("HTTP/1.1 $status X\r\nContent-Type: application/json\r\nContent-Length: ${bytes.size}\r\nConnection: close\r\n\r\n".toByteArray())
        out.write(bytes)
        out.flush()
    }

    override fun close() = socket.close()
}
