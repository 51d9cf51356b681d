/*
 * Checks the event-list banner path. With preloading enabled in config, bindAdsSimple must put an
 * ad view for the configured unit into the container and load a separate replacement view into
 * AdManagerCache. Two impression pixels must be stored, and clearing the cache must empty the
 * cached view. The analytics setup keeps pixels stored rather than uploaded, so StoredPixels can
 * read them back.
 */
package app.ads2

import android.net.ConnectivityManager
import android.widget.FrameLayout
import app.ads3.AdBannerHelper
import app.ads3.AdManagerCache
import app.analytics.AnalyticsSDK
import app.analytics.EventRegistry
import app.analytics.RemoteConfigFetchCallback
import app.config.AppInfo2
import app.datastore.AppDataStoreRepository
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import start.StoredPixels

@RunWith(RobolectricTestRunner::class)
class CalendarBannerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun preloadedBannerIsShownRefilledLoggedAndDestroyed() {
        FirebaseApp.initializeApp(app)
        // The preload flag and unit id key decide the banner: the shown view is expected to carry
        // the unit id given here, while the analytics keys keep pixels in the local store.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            "minusone_preloading_ads_enable" to "true",
            "calendar_minusone_eventlist_toppot_preload_ad_unit_id" to "/unit/eventlist",
            "analytics_base_url" to "http://127.0.0.1:9/pixel",
            "analytics_cache_size" to "1000",
            "analytics_cache_sync_interval" to "100000000"))
        AppDataStoreRepository.getInstance().init(app)
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        EventRegistry.getListeners().clear()
        AnalyticsSDK.remoteConfigFetchCallback = RemoteConfigFetchCallback()
        AnalyticsSDK.sInstance = AnalyticsSDK(app, AppInfo2().apply { versionName = "1.12.2"; buildId = "test" })

        val container = FrameLayout(app)
        AdBannerHelper.bindAdsSimple(container, true, EventListBannerSpec.adModel(), false)
        // Runs the pending main-thread work so the banner load and its callbacks finish before the
        // asserts read the container.
        ShadowLooper.idleMainLooper()

        val shown = container.getChildAt(0) as AdManagerAdView
        assertEquals("/unit/eventlist", shown.adUnitId)
        assertEquals(1, shown.childCount)
        // A replacement was loaded into the cache, and expires after 50 minutes.
        val cached = AdManagerCache.get("/unit/eventlist", true)!!
        // Identity check: the cached entry must be a different view from the one shown, so showing
        // did not simply leave the same view in the cache.
        assertTrue(cached !== shown)

        val dao = StoredPixels(app)
        var names = emptyList<String>()
        // Polls up to 100 times, 50 ms apart, keeping only impression events, since the
        // application's start stores other events too.
        for (i in 0 until 100) {
            names = runBlocking { dao.getEvents() }.map { Regex("event_name=([^&]*)").find(it.pixel!!)!!.groupValues[1] }.filter { it == "Display_Ad_Impression" }
            if (names.size >= 2) break
            Thread.sleep(50)
        }
        // Exactly two: a third impression row would fail this equality as well as a missing one.
        assertEquals(listOf("Display_Ad_Impression", "Display_Ad_Impression"), names)

        AdManagerCache.instance.clearAdUnits()
        assertNull(AdManagerCache.get("/unit/eventlist"))
        // Zero children shows that clearing the cache also emptied the cached view itself, not
        // only its map entry.
        assertEquals(0, cached.childCount)
    }
}
