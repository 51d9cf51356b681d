// Stand-in for the wallpaper service (it cannot be reached here): a small local HTTP server that
// answers the category-list path with the wallpapers it holds, as the JSON array of
// {ImageLink, Category, PictureName, ImageThumb, id, Provider, Attribution} that WpRawCategory
// reads, and serves each wallpaper's image and thumbnail as a plain one-colour PNG.
package wallpaperserver

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import kotlin.concurrent.thread

class WallpaperServer(private val wallpapers: List<Wallpaper>, private val listPath: String = "categories.json") {

    /** One held wallpaper: its category, name, attribution and the colour (0xRRGGBB) of its image. */
    class Wallpaper(val category: String, val name: String, val color: Int,
                    val provider: String? = null, val attribution: String? = null)

    private var server: ServerSocket? = null

    /** Base URL of the running server, for the app's wallpaper base-URL setting (`wallpaper.base_url`). */
    val baseUrl: String get() = "http://${server!!.inetAddress.hostAddress}:${server!!.localPort}/"

    /** The request paths served so far, in order. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    fun start(): WallpaperServer {
        val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        server = socket
        thread(isDaemon = true, name = "wallpaper-server") {
            while (!socket.isClosed) {
                val client = try { socket.accept() } catch (e: Exception) { break }
                thread(isDaemon = true) { client.use { serve(it) } }
            }
        }
        return this
    }

    fun stop() { server?.close() }

    private fun serve(client: Socket) {
        val reader = client.getInputStream().bufferedReader()
        val requestLine = reader.readLine() ?: return
        while (true) { val line = reader.readLine(); if (line == null || line.isEmpty()) break }
        val path = requestLine.split(" ").getOrElse(1) { "/" }.substringBefore('?').removePrefix("/")
        requests.add(path)
        val image = Regex("(images|thumbs)/(\\d+)\\.png").matchEntire(path)
        val index = image?.groupValues?.get(2)?.toInt()?.takeIf { it in wallpapers.indices }
        val (type, body) = when {
            path == listPath -> "application/json" to listJson().toByteArray()
            index != null -> "image/png" to png(wallpapers[index].color)
            else -> "application/json" to null
        }
        val status = if (body != null) "200 OK" else "404 Not Found"
        val out = client.getOutputStream()
        out.write("HTTP/1.1 $status\r\nContent-Type: $type\r\nContent-Length: ${body?.size ?: 0}\r\nConnection: close\r\n\r\n".toByteArray())
        body?.let { out.write(it) }
        out.flush()
    }

    private fun listJson() = wallpapers.withIndex().joinToString(",", "[", "]") { (id, w) ->
        val extra = listOfNotNull(w.provider?.let { "\"Provider\":\"${escape(it)}\"" },
            w.attribution?.let { "\"Attribution\":\"${escape(it)}\"" }).joinToString("") { ",$it" }
        "{\"ImageLink\":\"${baseUrl}images/$id.png\",\"Category\":\"${escape(w.category)}\"," +
            "\"PictureName\":\"${escape(w.name)}\",\"ImageThumb\":\"${baseUrl}thumbs/$id.png\",\"id\":$id$extra}"
    }

    private fun escape(s: String) = s.replace("\\", "\\\\").replace("\"", "\\\"")

    /** A 4 x 4 PNG of one colour (8-bit RGB). */
    private fun png(color: Int): ByteArray {
        val size = 4
        val raw = ByteArrayOutputStream()
        repeat(size) {
            raw.write(0)
            repeat(size) { raw.write(color shr 16 and 0xFF); raw.write(color shr 8 and 0xFF); raw.write(color and 0xFF) }
        }
        val idat = ByteArrayOutputStream().also { DeflaterOutputStream(it).use { d -> d.write(raw.toByteArray()) } }
        val ihdr = ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(size); writeInt(size); write(byteArrayOf(8, 2, 0, 0, 0)) } }
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        for ((name, data) in listOf("IHDR" to ihdr.toByteArray(), "IDAT" to idat.toByteArray(), "IEND" to ByteArray(0))) {
            val chunk = DataOutputStream(out)
            chunk.writeInt(data.size)
            val typed = name.toByteArray() + data
            chunk.write(typed)
            chunk.writeInt(CRC32().apply { update(typed) }.value.toInt())
        }
        return out.toByteArray()
    }
}
