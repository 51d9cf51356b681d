/*
 * Checks the upload path end to end against a local PixelServer. With a cache size of 1000 a
 * pushed pixel is only stored; once the size drops to 1, the next push uploads every stored row
 * and the accepted rows are deleted. The connectivity ping is pointed at this machine through a
 * system property. The finally block clears that property, closes the database and stops the
 * server. ours() keeps only this test's two events, and waitFor drains the main looper between
 * polls.
 */
package app.analytics

import android.os.Looper
import androidx.room.Room
import app.config.AppInfo2
import app.datastore.AppDataStoreRepository
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.analytics.db.EventDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pixelserver.PixelServer

@RunWith(RobolectricTestRunner::class)
class PixelBatchUploadTest {
    @Test
    fun storedPixelsAreUploadedOnceTheCacheCountIsReachedAndAcceptedRowsDeleted() {
        val server = PixelServer().start()
        var db: EventDatabase? = null
        // the connectivity check pings this machine
        System.setProperty("analytics.ping_host", "127.0.0.1")
        try {
            val app = RuntimeEnvironment.getApplication()
            FirebaseApp.initializeApp(app)
            // Setting the defaults again lets the test lower the cache size mid-run; the huge sync
            // interval leaves the row count as the only upload trigger.
            fun config(cacheSize: String) = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
                "analytics_base_url" to server.pixelUrl,
                "enable_primary_analytics_base_url" to "true",
                "analytics_cache_size" to cacheSize,
                "analytics_cache_sync_interval" to "100000000"))
            config("1000")
            AppDataStoreRepository.getInstance().init(app)

            EventRegistry.getListeners().clear()
            AnalyticsSDK.remoteConfigFetchCallback = RemoteConfigFetchCallback()
            AnalyticsSDK.sInstance = AnalyticsSDK(app, AppInfo2().apply { versionName = "1.12.2"; buildId = "test" })
            db = Room.databaseBuilder(app, EventDatabase::class.java, "analytics_event_database").build()
            val dao = db.eventDao()
            // only this test's events; LawnchairApp's start logs its own
            fun ours() = runBlocking { dao.getEvents() }.filter { "event_name=first_event" in it.pixel!! || "event_name=second_event" in it.pixel!! }
            // Up to 200 rounds of 25 ms, about five seconds; it returns quietly on timeout, so the
            // asserts after it report any failure.
            fun waitFor(done: () -> Boolean) {
                for (i in 0 until 200) {
                    if (done()) return
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(25)
                }
            }

            // below the cache size: the pixel is stored, nothing is uploaded
            AnalyticsPusher.push(AnalyticsEvent.EventFactory.create("first_event"))
            waitFor { ours().size == 1 }
            val first = ours().single()
            // No upload yet: one stored row is far below the cache size of 1000.
            assertEquals(emptyList<Any>(), server.pixels)

            // above it: the next pixel starts a batch of every stored row
            config("1")
            AnalyticsPusher.push(AnalyticsEvent.EventFactory.create("second_event"))
            // Waits until at least two pixels reached the server and neither of this test's rows
            // remains stored.
            waitFor { server.pixels.size >= 2 && ours().isEmpty() }

            // Maps event_name to eventID for this test's two events only; other pixels the server
            // received are ignored.
            val ids = server.pixels.filter { it["event_name"] in setOf("first_event", "second_event") }.associate { it["event_name"] to it["eventID"] }
            // The first event's uploaded eventID must equal the id of its stored row, so the batch
            // carries the row id.
            assertEquals(first.id.toString(), ids["first_event"])
            assertTrue(ids.toString(), ids["second_event"] != null)
            assertEquals(emptyList<Any>(), ours())
        } finally {
            System.clearProperty("analytics.ping_host")
            db?.close()
            server.stop()
        }
    }
}
