/*
 * Checks that an app-open ad request with no fill ends the loading state and leaves exactly one
 * failure pixel in the stored events. Setup matches the other ad tests: Firebase defaults, the
 * data store, a network with no transport and a fresh AnalyticsSDK instance. The test then loads
 * the ad, drains the main looper and polls StoredPixels for a dfp_ad_ event.
 */
package ads

import android.net.ConnectivityManager
import app.ads3.AdModel
import app.analytics.AnalyticsSDK
import app.analytics.EventRegistry
import app.analytics.RemoteConfigFetchCallback
import app.config.AppInfo2
import app.datastore.AppDataStoreRepository
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import start.StoredPixels

@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {
    @Test
    fun unfilledAppOpenAdIsLoggedAndCanBeRequestedAgain() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // A cache size of 1000 and a very long sync interval keep each pixel in the local store,
        // so it can be read back instead of being sent in a batch.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            "analytics_base_url" to "http://127.0.0.1:9/pixel",
            "analytics_cache_size" to "1000",
            "analytics_cache_sync_interval" to "100000000"))
        AppDataStoreRepository.getInstance().init(app)
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        EventRegistry.getListeners().clear()
        AnalyticsSDK.remoteConfigFetchCallback = RemoteConfigFetchCallback()
        AnalyticsSDK.sInstance = AnalyticsSDK(app, AppInfo2().apply { versionName = "1.12.2"; buildId = "test" })

        val manager = AppOpenAdManager()
        manager.loadAd(app, AdModel("/unit/appopen", "Wallpaper", "Homescreen_Wallpaper"))
        ShadowLooper.idleMainLooper()
        // isLoading being false once the looper has drained shows the failure callback ran, so
        // loadAd may be called again.
        assertFalse(manager.isLoading)

        val dao = StoredPixels(app)
        var pixels = emptyList<String>()
        // Polls up to 400 times, 50 ms apart, about 20 seconds, because the row is written
        // asynchronously; only pixels naming a dfp_ad_ event are kept.
        for (i in 0 until 400) {
            pixels = runBlocking { dao.getEvents() }.mapNotNull { it.pixel }.filter { "event_name=dfp_ad_" in it }
            if (pixels.isNotEmpty()) break
            Thread.sleep(50)
        }
        assertEquals(1, pixels.size)
        val pixel = pixels[0]
        // Each field is read by a regex up to the next ampersand, so the pixel is parsed as a list
        // of name=value pairs.
        assertEquals("dfp_ad_failed", Regex("event_name=([^&]*)").find(pixel)!!.groupValues[1])
        assertEquals("3", Regex("strvalue=([^&]*)").find(pixel)!!.groupValues[1])
        // ad_source carries the second argument given to AdModel above.
        assertEquals("Wallpaper", Regex("ad_source=([^&]*)").find(pixel)!!.groupValues[1])
    }
}
