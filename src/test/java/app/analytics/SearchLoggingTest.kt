/*
 * Checks search logging through SearchFacade and its affiliate lookups. Before each test, setUp
 * installs config defaults including an affiliate id and reports a network with no transport so
 * pixels stay stored. It also creates a fresh AnalyticsSDK instance. The first test logs two
 * searches and expects one FirstSearchPerformed, one empty_search_source and a searchcount for
 * each search. The second test shows that stored preferences take precedence over the config
 * value.
 */
package app.analytics

import android.net.ConnectivityManager
import androidx.preference.PreferenceManager
import app.config.AppInfo2
import app.datastore.AppDataStoreRepository
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import start.StoredPixels

@RunWith(RobolectricTestRunner::class)
class SearchLoggingTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        FirebaseApp.initializeApp(app)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            "analytics_base_url" to "http://127.0.0.1:9/pixel",
            "enable_primary_analytics_base_url" to "true",
            "analytics_cache_size" to "1000",
            "analytics_cache_sync_interval" to "100000000",
            "analytics_affiliate_id" to "aff-from-config"))
        AppDataStoreRepository.getInstance().init(app)
        // No transport on the active network: nothing is uploaded.
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        EventRegistry.getListeners().clear()
        AnalyticsSDK.remoteConfigFetchCallback = RemoteConfigFetchCallback()
        AnalyticsSDK.sInstance = AnalyticsSDK(app, AppInfo2().apply { versionName = "1.12.2"; buildId = "test" })
    }

    @Test
    fun searchesAreCountedAndTheFirstOneIsMarkedOnce() {
        SearchFacade.logSearchEvent("weather", 0, "text", "web", "", null, "yahoo")
        // The expected names hold FirstSearchPerformed and empty_search_source once but
        // searchcount twice, so across both calls only searchcount repeats.
        SearchFacade.logSearchEvent("news", 1, "audio", "recent", "homescreen", null, "yahoo")

        val dao = StoredPixels(app)
        // LawnchairApp's start logs its own events (InstallSuccess, the server-time fetch)
        val searchEvents = setOf("FirstSearchPerformed", "empty_search_source", "searchcount")
        var names = emptyList<String>()
        for (i in 0 until 100) {
            names = runBlocking { dao.getEvents() }.map { Regex("event_name=([^&]*)").find(it.pixel!!)!!.groupValues[1] }.filter { it in searchEvents }
            // Stops once at least four matching rows exist, polling up to 100 times 50 ms apart.
            if (names.size >= 4) break
            Thread.sleep(50)
        }
        // A further 200 ms lets any extra row land before the final read, so a fifth matching name
        // would fail the exact list.
        Thread.sleep(200)
        names = runBlocking { dao.getEvents() }.map { Regex("event_name=([^&]*)").find(it.pixel!!)!!.groupValues[1] }.filter { it in searchEvents }
        // Sorting removes any dependence on the order the rows were written.
        assertEquals(listOf("FirstSearchPerformed", "empty_search_source", "searchcount", "searchcount"), names.sorted())
    }

    @Test
    fun affiliateIdFallsBackToRemoteConfig() {
        // Nothing is stored in preferences yet, so the config default is returned.
        assertEquals("aff-from-config", SearchFacade.getAffiliateId())
        // commit writes synchronously, so the reads that follow already see the stored values.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("affiliate_id", "aff-stored").putString("partner_type_tag", "pt-1").commit()
        assertEquals("aff-stored", SearchFacade.getAffiliateId())
        assertEquals("pt-1", SearchFacade.getPartnerType(app))
    }
}
