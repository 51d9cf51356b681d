package app.analytics

import analytics.cache.CachedAnalyticsImpl
import android.net.ConnectivityManager
import android.os.Looper
import androidx.room.Room
import app.config.AppInfo2
import app.datastore.AppDataStoreRepository
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sun.net.httpserver.HttpServer
import com.welrovan.android.analytics.db.EventDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.InetSocketAddress
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class PixelBatchUploadTest {
    @Test
    fun storedPixelsAreUploadedAndAcceptedRowsDeleted() {
        val hits = Collections.synchronizedList(mutableListOf<String>())
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/pixel") { exchange ->
            hits += exchange.requestURI.toString()
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            FirebaseApp.initializeApp(app)
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
                "analytics_base_url" to "http://127.0.0.1:${server.address.port}/pixel",
                "enable_primary_analytics_base_url" to "true",
                "analytics_cache_size" to "1000",
                "analytics_cache_sync_interval" to "100000000"))
            AppDataStoreRepository.getInstance().init(app)
            // No transport on the active network: storing does not start a batch by itself (and no ping leaves the machine).
            val cm = app.getSystemService(ConnectivityManager::class.java)!!
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())

            EventRegistry.getListeners().clear()
            AnalyticsSDK.remoteConfigFetchCallback = RemoteConfigFetchCallback()
            AnalyticsSDK.sInstance = AnalyticsSDK(app, AppInfo2().apply { versionName = "1.12.2"; buildId = "test" })
            AnalyticsPusher.push(AnalyticsEvent.EventFactory.create("first_event"))
            AnalyticsPusher.push(AnalyticsEvent.EventFactory.create("second_event"))

            val dao = Room.databaseBuilder(app, EventDatabase::class.java, "analytics_event_database").build().eventDao()
            // only this test's events; LawnchairApp's start logs its own
            fun ours() = runBlocking { dao.getEvents() }.filter { "event_name=first_event" in it.pixel!! || "event_name=second_event" in it.pixel!! }
            var stored = ours()
            for (i in 0 until 100) {
                if (stored.size >= 2) break
                Thread.sleep(50)
                stored = ours()
            }
            assertEquals(2, stored.size)

            // The batch the cache starts once the count or the interval is reached.
            val impl = EventRegistry.getListeners().filterIsInstance<CachedAnalyticsImpl>().single()
            val job = GlobalScope.launch(Dispatchers.IO) { SyncJob(stored, impl).sendEvents() }
            for (i in 0 until 400) {
                if (job.isCompleted) break
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(25)
            }
            assertTrue(job.isCompleted)

            assertEquals(2, hits.size)
            assertTrue(hits.toString(), hits.any { it.contains("event_name=first_event") })
            for (row in stored) assertTrue(hits.toString(), hits.any { it.endsWith("&eventID=${row.id}") })
            assertEquals(emptyList<Any>(), ours())
        } finally {
            server.stop(0)
        }
    }
}
