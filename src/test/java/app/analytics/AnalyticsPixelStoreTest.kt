/*
 * Checks that an event pushed through AnalyticsPusher is written as a pixel row in the Room
 * database analytics_event_database. Config defaults come from the app's XML resource, and the
 * network is reported with no transport. A fresh AnalyticsSDK instance is installed before the
 * push. The test then opens the same database file by name and polls its DAO until a row naming
 * the event appears.
 */
package app.analytics

import android.net.ConnectivityManager
import androidx.room.Room
import app.config.AppInfo2
import app.datastore.AppDataStoreRepository
import com.android.launcher3.R
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.analytics.db.EventDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class AnalyticsPixelStoreTest {
    @Test
    fun pushedEventIsStoredAsAPixelRow() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.firebase_remote_config_default)
        AppDataStoreRepository.getInstance().init(app)
        // No transport on the active network: the batch upload is not started, nothing leaves the machine.
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())

        // The callback and instance are set before the push, which is expected to go through this
        // sInstance.
        AnalyticsSDK.remoteConfigFetchCallback = RemoteConfigFetchCallback()
        AnalyticsSDK.sInstance = AnalyticsSDK(app, AppInfo2().apply { versionName = "1.12.2"; buildId = "test" })
        AnalyticsPusher.push(AnalyticsEvent.EventFactory.create("pixel_store_check"))

        // Building a database with the same file name reads the rows the SDK wrote.
        val dao = Room.databaseBuilder(app, EventDatabase::class.java, "analytics_event_database").build().eventDao()
        var pixels = emptyList<String?>()
        for (i in 0 until 100) {
            pixels = dao.getEvents().map { it.pixel }
            // Each pixel is dereferenced as non-null, so a row with a null pixel throws here
            // instead of being skipped.
            if (pixels.any { it!!.contains("event_name=pixel_store_check") }) break
            Thread.sleep(50)
        }
        // The message argument prints every pixel read, so a failure shows what was stored
        // instead.
        assertTrue(pixels.toString(), pixels.any { it!!.contains("event_name=pixel_store_check") })
    }
}
