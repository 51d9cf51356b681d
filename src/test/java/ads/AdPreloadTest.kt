/*
 * Checks under Robolectric that an ad unit handed to AdViewPreloader ends up waiting in
 * AdManagerCache. Setup installs Firebase, the data store and a fresh AnalyticsSDK instance. The
 * network is reported with no transport. The test then preloads one medium-rectangle unit and
 * polls the cache while it drains the main looper.
 */
package ads

import android.net.ConnectivityManager
import app.ads3.AdManagerCache
import app.analytics.AnalyticsSDK
import app.analytics.EventRegistry
import app.analytics.RemoteConfigFetchCallback
import app.config.AppInfo2
import app.datastore.AppDataStoreRepository
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.google.android.gms.ads.AdSize
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AdPreloadTest {
    @Test
    fun preloadedAdViewsWaitInTheCache() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("analytics_base_url" to "http://127.0.0.1:9/pixel"))
        AppDataStoreRepository.getInstance().init(app)
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // Capabilities with no transport stand for a network without connectivity, so the
        // analytics code is not expected to start an upload during the test.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        EventRegistry.getListeners().clear()
        AnalyticsSDK.remoteConfigFetchCallback = RemoteConfigFetchCallback()
        AnalyticsSDK.sInstance = AnalyticsSDK(app, AppInfo2().apply { versionName = "1.12.2"; buildId = "test" })
        AdViewPreloader.preLoadAdViews(mapOf("/unit/infeed" to arrayOf(AdSize.MEDIUM_RECTANGLE)), app, "homescreen_widget")
        // Polls up to 500 times, 20 ms apart, about ten seconds in all; each round first runs
        // pending main-thread work so the load callbacks can fire.
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper()
            if (AdManagerCache.get("/unit/infeed") != null) break
            Thread.sleep(20)
        }
        val cached = AdManagerCache.get("/unit/infeed", true)!!
        // The preloaded unit is expected to hold exactly one child view.
        assertEquals(1, cached.childCount)
        // The cache is reached statically, so its units would outlive this test and leak into
        // later ones unless cleared here.
        AdManagerCache.clearAdUnits()
    }
}
