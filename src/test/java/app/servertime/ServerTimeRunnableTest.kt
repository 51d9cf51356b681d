/*
 * A local server answers /api/getServerTime with a fixed JSON time. Running
 * AnalyticsTracker.fetchTimeRunnable must store that value as app_install_time in the launcher
 * data store.
 */
package app.servertime

import analytics.AnalyticsTracker
import appconfig.AnalyticsTrackerInit
import com.sun.net.httpserver.HttpServer
import launcher.LauncherHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class ServerTimeRunnableTest {
    @Test
    fun installTimeIsTakenFromTheServerClock() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/getServerTime") { exchange ->
            val body = """{"time": 1700000000000}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            AnalyticsTracker.baseUrl = "http://127.0.0.1:${server.address.port}"
            // The listener receives the fetched time. The assertion below shows that this listener
            // writes it to the data store.
            AnalyticsTracker.listener = AnalyticsTrackerInit(app)
            // run() is called on the test thread, so the fetch and the write finish before the
            // assertion.
            AnalyticsTracker.fetchTimeRunnable.run()

            // The default of 0 would show that nothing was written.
            assertEquals(1700000000000L, LauncherHelper.getInstance(app).dataStore.getLong("app_install_time", 0L))
        } finally {
            server.stop(0)
        }
    }
}
