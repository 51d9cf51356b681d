// Stand-in for the weather backend and the IP-geolocation service the app calls (neither can be
// reached here): a small local HTTP server answering currentWeather, hourlyForecast, dailyForecast,
// getAirPollution, weatherAdapter and GetCurrGeoCode from the weather data it holds for a few
// places (the place nearest to the asked coordinates), in the JSON shapes the app's models read.
// Temperatures are in °F and wind in mph (imperial), as the app expects.
package weatherbackend

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import kotlin.concurrent.thread

/**
 * Every answer comes from one of the held places, not from live data: the weather paths pick the
 * place nearest the lat and lon query and give 404 unless both parse, and GetCurrGeoCode does not
 * locate the caller as an IP-geolocation service does but matches its address against each place's
 * ipPrefix, so a loopback caller gets New York ("127.") and an unmatched address the first place.
 * Times follow the server's clock and each place's fixed sunrise and sunset hours; the other
 * values are fixed numbers.
 */
class WeatherBackend(private val places: List<Place> = DEFAULT_PLACES) {

    /** One place's weather: temperatures °F, wind mph, times in epoch seconds. */
    data class Place(
        val name: String, val country: String, val region: String, val timezone: String, val utcOffsetSec: Int,
        val lat: Double, val lon: Double, val tempF: Double, val humidity: Int, val windMph: Double,
        val weatherId: Int, val main: String, val description: String, val icon: String,
        val sunriseUtcHour: Double, val sunsetUtcHour: Double, val aqi: Int, val pm25: Float,
        val ipPrefix: String,
    )

    private var server: ServerSocket? = null

    /** The headers of each request served (names in lower case), in arrival order. */
    val requestHeaders: MutableList<Map<String, String>> = java.util.Collections.synchronizedList(ArrayList())

    /** The request targets served, in arrival order. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    /** Base URL of the running server, for the app's base-URL setting. */
    val baseUrl: String get() = "http://127.0.0.1:${server!!.localPort}/"

    fun start(): WeatherBackend {
        val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        server = socket
        thread(isDaemon = true, name = "weather-backend") {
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
        val headers = HashMap<String, String>()
        while (true) { val line = reader.readLine(); if (line == null || line.isEmpty()) break; headers[line.substringBefore(':').lowercase()] = line.substringAfter(':').trim() }
        requestHeaders.add(headers)
        val target = requestLine.split(" ").getOrElse(1) { "/" }
        requests.add(target)
        val path = target.substringBefore('?').trimEnd('/').substringAfterLast('/')
        val query = target.substringAfter('?', "").split('&').filter { it.contains('=') }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val lat = query["lat"]?.toDoubleOrNull()
        val lon = query["lon"]?.toDoubleOrNull()
        val body: String? = when (path) {
            "GetCurrGeoCode" -> geo(placeForAddress(client.inetAddress.hostAddress ?: ""))
            "currentWeather" -> if (lat != null && lon != null) current(nearest(lat, lon), lat, lon) else null
            "hourlyForecast" -> if (lat != null && lon != null) hourly(nearest(lat, lon)) else null
            "dailyForecast" -> if (lat != null && lon != null) daily(nearest(lat, lon)) else null
            "getAirPollution" -> if (lat != null && lon != null) air(nearest(lat, lon)) else null
            "weatherAdapter" -> if (lat != null && lon != null) "{\"timezone\":\"${nearest(lat, lon).timezone}\"}" else null
            else -> null
        }
        val status = if (body != null) "200 OK" else "404 Not Found"
        val bytes = (body ?: "{}").toByteArray()
        val out = client.getOutputStream()
        out.write(("HTTP/1.1 $status\r\nContent-Type: application/json\r\nContent-Length: ${bytes.size}\r\n" +
            "Connection: close\r\n\r\n").toByteArray())
        out.write(bytes)
        out.flush()
    }

    /** The held place nearest to the coordinates (squared degrees, longitude scaled by latitude). */
    fun nearest(lat: Double, lon: Double): Place = places.minByOrNull {
        val dLon = (it.lon - lon) * Math.cos(Math.toRadians(lat))
        (it.lat - lat) * (it.lat - lat) + dLon * dLon
    }!!

    /** The place whose address prefix matches; the loopback and unknown addresses get the first place. */
    private fun placeForAddress(address: String): Place =
        places.firstOrNull { it.ipPrefix.isNotEmpty() && address.startsWith(it.ipPrefix) } ?: places.first()

    private fun now() = System.currentTimeMillis() / 1000

    private fun dayStart(p: Place): Long { val local = now() + p.utcOffsetSec; return local - local % 86400 - p.utcOffsetSec }

    private fun sunrise(p: Place, dayOffset: Int = 0) = dayStart(p) + dayOffset * 86400L + (p.sunriseUtcHour * 3600).toLong()
    private fun sunset(p: Place, dayOffset: Int = 0) = dayStart(p) + dayOffset * 86400L + (p.sunsetUtcHour * 3600).toLong()

    private fun weatherJson(p: Place, night: Boolean) =
        "[{\"id\":${p.weatherId},\"main\":\"${p.main}\",\"description\":\"${p.description}\",\"icon\":\"${p.icon.take(2)}${if (night) "n" else "d"}\"}]"

    private fun cityJson(p: Place) =
        "{\"id\":${p.name.hashCode() and 0xffff},\"name\":\"${p.name}\",\"coord\":{\"lat\":${p.lat},\"lon\":${p.lon}},\"country\":\"${p.country}\",\"population\":0,\"timezone\":${p.utcOffsetSec}}"

    private fun current(p: Place, lat: Double, lon: Double): String {
        val t = now()
        val night = t < sunrise(p) || t > sunset(p)
        return "{\"base\":\"stations\",\"clouds\":{\"all\":40},\"cod\":200,\"coord\":{\"lat\":$lat,\"lon\":$lon},\"dt\":$t," +
            "\"id\":${p.name.hashCode() and 0xffff},\"main\":{\"temp\":${p.tempF},\"feels_like\":${p.tempF - 2},\"temp_min\":${p.tempF - 5}," +
            "\"temp_max\":${p.tempF + 5},\"pressure\":1013,\"humidity\":${p.humidity}},\"name\":\"${p.name}\"," +
            "\"sys\":{\"country\":\"${p.country}\",\"sunrise\":${sunrise(p)},\"sunset\":${sunset(p)}},\"timezone\":${p.utcOffsetSec}," +
            "\"weather\":${weatherJson(p, night)},\"wind\":{\"speed\":${p.windMph},\"deg\":200}}"
    }

    /** 24 three-hourly-shaped entries, one per hour from now; temperature follows the day's curve. */
    private fun hourly(p: Place): String {
        val start = now() - now() % 3600
        val list = (0 until 24).joinToString(",") { i ->
            val dt = start + i * 3600L
            val localHour = ((dt + p.utcOffsetSec) % 86400) / 3600.0
            val temp = p.tempF + 6 * Math.sin((localHour - 9) / 24 * 2 * Math.PI)
            val night = localHour < p.sunriseUtcHour + p.utcOffsetSec / 3600.0 || localHour > p.sunsetUtcHour + p.utcOffsetSec / 3600.0
            "{\"dt\":$dt,\"main\":{\"temp\":$temp,\"feels_like\":${temp - 2},\"temp_min\":${temp - 1},\"temp_max\":${temp + 1}," +
                "\"pressure\":1013,\"sea_level\":1013,\"grnd_level\":1000,\"humidity\":${p.humidity},\"temp_kf\":0.0}," +
                "\"weather\":${weatherJson(p, night)},\"clouds\":{\"all\":40},\"wind\":{\"speed\":${p.windMph},\"deg\":200}," +
                "\"visibility\":10000,\"pop\":0.1,\"sys\":{\"pod\":\"${if (night) "n" else "d"}\"}}"
        }
        return "{\"cod\":200,\"cnt\":24,\"list\":[$list],\"city\":${cityJson(p)}}"
    }

    /** 7 days from today; each day a little warmer or cooler than the last. */
    private fun daily(p: Place): String {
        val list = (0 until 7).joinToString(",") { d ->
            val t = p.tempF + (d % 3 - 1) * 3
            "{\"dt\":${dayStart(p) + d * 86400L + 43200},\"sunrise\":${sunrise(p, d)},\"sunset\":${sunset(p, d)}," +
                "\"temp\":{\"day\":$t,\"min\":${t - 8},\"max\":${t + 6},\"night\":${t - 6},\"eve\":${t - 2},\"morn\":${t - 5}}," +
                "\"feels_like\":{\"day\":${t - 2},\"night\":${t - 8},\"eve\":${t - 4},\"morn\":${t - 7}},\"pressure\":1013.0," +
                "\"humidity\":${p.humidity},\"weather\":${weatherJson(p, false)},\"speed\":${p.windMph},\"deg\":200,\"gust\":${p.windMph * 1.5}," +
                "\"clouds\":40,\"pop\":0.2}"
        }
        return "{\"city\":${cityJson(p)},\"cod\":\"200\",\"message\":0.0,\"cnt\":7,\"list\":[$list]}"
    }

    private fun air(p: Place): String =
        "{\"list\":[{\"main\":{\"aqi\":${p.aqi}},\"components\":{\"co\":230.3,\"no\":0.5,\"no2\":12.1,\"o3\":60.2,\"so2\":2.4," +
            "\"pm2_5\":${p.pm25},\"pm10\":${p.pm25 * 1.6f},\"nh3\":1.1},\"dt\":${now()}}]}"

    private fun geo(p: Place): String =
        "{\"geo\":{\"x-appengine-city\":\"${p.name.lowercase()}\",\"x-appengine-citylatlong\":\"${p.lat},${p.lon}\"," +
            "\"x-appengine-country\":\"${p.country}\",\"x-appengine-region\":\"${p.region}\"}}"

    companion object {
        val DEFAULT_PLACES = listOf(
            Place("New York", "US", "ny", "America/New_York", -18000, 40.7128, -74.0060, 68.0, 55, 9.2,
                802, "Clouds", "scattered clouds", "03d", 11.0, 23.5, 2, 12.5f, "127."),
            Place("London", "GB", "eng", "Europe/London", 0, 51.5074, -0.1278, 54.0, 80, 11.4,
                500, "Rain", "light rain", "10d", 6.0, 19.0, 1, 6.0f, "10."),
            Place("Delhi", "IN", "dl", "Asia/Kolkata", 19800, 28.6139, 77.2090, 95.0, 30, 5.0,
                721, "Haze", "haze", "50d", 0.5, 13.5, 5, 180.0f, "172."),
        )
    }
}
