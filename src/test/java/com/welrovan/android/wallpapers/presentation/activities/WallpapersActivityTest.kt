/*
 * Drives WallpapersActivity under Robolectric against a local WallpaperServer that holds four
 * wallpapers in three categories, with remote config values deciding where ad rows go. startServer
 * sets up Firebase, the data store, analytics and the server, and passes the server's address to
 * the app through the wallpaper.base_url system property. The screens finish their work
 * asynchronously, so every check goes through waitFor, which idles the main looper between polls.
 * The first test walks from the category home through a category list to the detail screen and
 * applies a wallpaper. The second checks the rows when the ad offset exceeds the category count,
 * and both clear the property and stop the server in finally.
 */
package com.welrovan.android.wallpapers.presentation.activities

import android.app.WallpaperManager
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsSDK
import app.analytics.RemoteConfigFetchCallback
import app.config.AppInfo2
import app.datastore.AppDataStoreRepository
import app.wallpaper.ui.AdCategoryAdapter
import com.android.launcher3.R
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import injection.ComponentRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import wallpaper.ui.ListFragment
import wallpaper.ui.WallpaperDetailFragment
import wallpaper.ui.WallpaperHomeFragment
import wallpaperserver.WallpaperServer
import wallpaperserver.WallpaperServer.Wallpaper

@RunWith(RobolectricTestRunner::class)
class WallpapersActivityTest {

    /**
     * Polls up to 1000 times: each round runs queued main-looper work, tests the condition, then
     * sleeps 10 ms. The wait therefore lasts roughly ten seconds or more before it throws, and the
     * condition is never tested before the first idle.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** The wallpaper server with three categories, the given remote config, and analytics as the application starts it. */
    private fun startServer(config: Map<String, String>): WallpaperServer {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config)
        // No transport on the network, so no analytics upload starts.
        AppDataStoreRepository.getInstance().init(app)
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        AnalyticsSDK.remoteConfigFetchCallback = RemoteConfigFetchCallback()
        AnalyticsSDK.sInstance = AnalyticsSDK(app, AppInfo2().apply { versionName = "1.12.2"; buildId = "test" })
        // Nature holds two wallpapers (Lake, Forest), and City and Space hold one each. The third
        // argument is a colour, and Forest's 0x228833 is the pixel the first test reads back from
        // the applied wallpaper.
        val server = WallpaperServer(listOf(Wallpaper("Nature", "Lake", 0x3366AA), Wallpaper("City", "Bridge", 0x888888),
            Wallpaper("Nature", "Forest", 0x228833), Wallpaper("Space", "Moon", 0x111122))).start()
        // Both tests clear this property in finally, so a later test never reaches a stopped
        // server.
        System.setProperty("wallpaper.base_url", server.baseUrl)
        // The component, with its server, is kept while a wallpaper screen is open; an earlier case may leave one open.
        ComponentRegistry.instance = null
        return server
    }

    @Test
    fun showsTheServersCategoriesWithAnAdRowAndAppliesTheChosenWallpaper() {
        val app = RuntimeEnvironment.getApplication()
        // With offset 2 and two categories per row, the home list becomes [Nature | City], ad,
        // [Space], three items in all.
        val server = startServer(mapOf("platform_wallpaper_discover_ad_enable" to "true",
            "platform_wallpaper_ad_offset" to "2", "platform_wallpaper_ad_step" to "2"))
        try {
            // Opened by its manifest entry, as the launcher's "Wallpaper" shortcut does (LauncherViewModelJobsTest).
            val intent = Intent(app, WallpapersActivity::class.java)
            // Fails early if the manifest does not declare the activity for this explicit intent.
            assertNotNull(app.packageManager.resolveActivity(intent, 0))
            val activity = Robolectric.buildActivity(WallpapersActivity::class.java, intent).setup().get()
            val home = activity.supportFragmentManager.findFragmentById(R.id.wallpaper_content) as WallpaperHomeFragment
            val categories = home.binding.recyclerView
            // Two categories, the ad after the offset of two, then the last category.
            waitFor { (categories.adapter?.itemCount ?: 0) == 3 && categories.childCount >= 2 }
            // The first request the server records must be the category list.
            assertEquals(listOf("categories.json"), server.requests.take(1))
            val firstRow = categories.getChildAt(0)
            assertEquals("Nature", firstRow.requireViewById<TextView>(R.id.category1).text)
            assertEquals("City", firstRow.requireViewById<TextView>(R.id.category2).text)
            val adRow = categories.findViewHolderForAdapterPosition(1) as AdCategoryAdapter.AdCategoryViewHolder
            // The banner view is added to the container after the row itself appears, hence a
            // second wait.
            waitFor { adRow.binding.adContainer.getChildAt(0) is AdManagerAdView }
            assertEquals("wallpaper_category_banner", (adRow.binding.adContainer.getChildAt(0) as AdManagerAdView).adUnitId)

            // Tapping Nature's thumbnail replaces the home fragment with that category's
            // ListFragment.
            firstRow.requireViewById<android.view.View>(R.id.thumbnail1).performClick()
            waitFor { activity.supportFragmentManager.findFragmentById(R.id.wallpaper_content) is ListFragment }
            val list = (activity.supportFragmentManager.findFragmentById(R.id.wallpaper_content) as ListFragment).binding.recyclerView
            waitFor { list.childCount == 1 }
            // thumbnail2 of the only row is Nature's second wallpaper, Forest.
            list.getChildAt(0).requireViewById<android.view.View>(R.id.thumbnail2).performClick()

            waitFor { activity.supportFragmentManager.findFragmentById(R.id.wallpaper_content) is WallpaperDetailFragment }
            val detail = activity.supportFragmentManager.findFragmentById(R.id.wallpaper_content) as WallpaperDetailFragment
            waitFor { detail.binding.apply.visibility == android.view.View.VISIBLE }
            // Forest sits at index 2 of the list given to the server, and the detail screen is
            // expected to have fetched images/2.png.
            assertTrue(server.requests.contains("images/2.png"))
            detail.binding.apply.performClick()
            val wallpapers = shadowOf(WallpaperManager.getInstance(app))
            waitFor { wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
            // 0xFF228833 is Forest's colour with a full alpha byte. Kotlin types this literal as a
            // Long, so toInt() is needed to compare it with getPixel's Int.
            assertEquals(0xFF228833.toInt(), wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)!!.getPixel(1, 1))
        } finally {
            System.clearProperty("wallpaper.base_url")
            server.stop()
        }
    }

    @Test
    fun anAdOffsetAboveTheCategoryCountStillShowsTheCategoriesAndTheirWallpapers() {
        val app = RuntimeEnvironment.getApplication()
        // Offset 6 exceeds the three categories, and the category ad flag is on too, so the test
        // checks where an ad lands in both the home list and the category list.
        val server = startServer(mapOf("platform_wallpaper_discover_ad_enable" to "true",
            "platform_wallpaper_category_ad_enable" to "true", "platform_wallpaper_ad_offset" to "6",
            "platform_wallpaper_ad_step" to "2"))
        try {
            val activity = Robolectric.buildActivity(WallpapersActivity::class.java, Intent(app, WallpapersActivity::class.java)).setup().get()
            val home = activity.supportFragmentManager.findFragmentById(R.id.wallpaper_content) as WallpaperHomeFragment
            val categories = home.binding.recyclerView
            // The three categories in two rows, then the ad.
            waitFor { home.viewModel.categories.value != null }
            // Three items: the rows [Nature | City] and [Space], then the ad.
            assertEquals(3, categories.adapter!!.itemCount)
            waitFor { categories.childCount >= 2 }
            val firstRow = categories.getChildAt(0)
            assertEquals("Nature", firstRow.requireViewById<TextView>(R.id.category1).text)
            // Space opening the second row shows that the ad neither dropped nor displaced a
            // category.
            assertEquals("Space", categories.getChildAt(1).requireViewById<TextView>(R.id.category1).text)

            // Nature's two wallpapers in one row, with no ad after them.
            firstRow.requireViewById<android.view.View>(R.id.thumbnail1).performClick()
            waitFor { activity.supportFragmentManager.findFragmentById(R.id.wallpaper_content) is ListFragment }
            val list = activity.supportFragmentManager.findFragmentById(R.id.wallpaper_content) as ListFragment
            waitFor { list.viewModel.wallpaperItems.value != null }
            // One item: Nature's two wallpapers share a row, and the offset of 6 places no ad
            // among them.
            assertEquals(1, list.binding.recyclerView.adapter!!.itemCount)
        } finally {
            System.clearProperty("wallpaper.base_url")
            server.stop()
        }
    }
}
