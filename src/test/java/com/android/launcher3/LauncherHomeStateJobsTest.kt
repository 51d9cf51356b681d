/*
 * Robolectric tests of the jobs the launcher runs when it starts, resumes, pauses, sees a sidebar
 * swipe or a new day, and of a badge sent from the sidebar. Most tests call start to set remote
 * config defaults, hold the home role and mark the sidebar intro shown before launching home.
 * waitFor advances the main looper and sleeps so background work can finish. Tests that need base
 * URLs set system properties and clear or restore them in finally.
 */
package com.android.launcher3

import android.Manifest
import android.app.NotificationManager
import android.app.role.RoleManager
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import app.ads3.AdManagerCache
import com.android.launcher3.popup.BadgeDataProvider
import app.calendar.home.CalendarHomeView
import app.events2.EventRepeatType
import app.module.DatabaseProvider
import calendar.data.CalendarEventLocalDataSourceImpl
import calendar2.CalendarEvent
import com.welrovan.android.calendarhome.data.database.CalendarDatabase
import kotlinx.coroutines.Dispatchers
import app.hotwords.HotwordsSdk
import com.google.firebase.FirebaseApp
import com.welrovan.android.wallpapers.presentation.activities.WallpapersActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import datastore.AppDataStore
import kotlinx.coroutines.runBlocking
import holidayserver.HolidayServer
import launcher.LauncherHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import start.Home
import start.StoredPixels
import java.time.LocalDate
import java.time.LocalTime
import java.util.Date

/** The state jobs HOME's view model runs on start, resume, pause, a swipe and a new day, and the sidebar's badges. */
@RunWith(RobolectricTestRunner::class)
class LauncherHomeStateJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Firebase must be initialized before its defaults are set; the intro flag is committed
     * synchronously so it is stored before launch.
     */
    private fun start(config: Map<String, Any> = emptyMap()): Launcher {
        FirebaseApp.initializeApp(app)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config)
        shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_HOME)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("sidebar_intro_shown", true).commit()
        return Home.launch(app) as Launcher
    }

    /**
     * Same polling as the other home tests: up to 250 rounds of 50 ms main-looper time, a check,
     * and 20 ms of real sleep, then timed out.
     */
    private fun <T : Any> waitFor(what: () -> T?): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            what()?.let { return it }
            Thread.sleep(20)
        }
        error("timed out")
    }

    @Test
    fun theSwipeAsksForTheNotificationPermissionAndResumeHidesTheSetDefaultNotification() {
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        // A notification with id 101612 is posted before start so the resume step has one to
        // remove; the wait below passes only once the list is empty.
        notifications.notify(101612, NotificationCompat.Builder(app, "default").setSmallIcon(android.R.drawable.ic_dialog_info).build())
        val launcher = start(mapOf("notification_permission_onSwipe_enable" to true, "notification_permission_onSwipe_showOnCount" to 1L))
        waitFor { shadowOf(notifications).allNotifications.takeIf { it.isEmpty() } }

        // A visibility of 1f counts as one swipe, which with showOnCount 1 is enough to request
        // the permission.
        launcher.onSidebarVisibilityChanged(1f)
        val request = waitFor { shadowOf(launcher).lastRequestedPermission }
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
    }

    @Test
    fun startResumeAndPauseWriteTheSchemeAndStateFlags() {
        // The launcher is built directly rather than through start, with Firebase initialized just
        // before setup.
        val controller = Robolectric.buildActivity(Launcher::class.java).also {
            FirebaseApp.initializeApp(app)
            it.setup()
        }
        val prefs = LauncherHelper.getInstance(app).preferences
        waitFor { prefs.getString("app_scheme", null) }
        // Defaults are picked so an absent key never satisfies the wait: false while waiting for
        // true here, true while waiting for false after the pause.
        assertTrue(waitFor { prefs.getBoolean("launcher_screen_active", false).takeIf { it } })
        waitFor { runBlocking { AppDataStore.getInstance().getBoolean("is_app_in_foreground", false) }.takeIf { it } }
        controller.pause()
        waitFor { prefs.getBoolean("launcher_screen_active", true).takeIf { !it } }
        waitFor { runBlocking { AppDataStore.getInstance().getBoolean("is_app_in_foreground", true) }.takeIf { !it } }
        assertEquals("calendarhome", prefs.getString("app_scheme", null))
    }

    @Test
    fun startPreloadsTheWeatherWidgetAd() {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // Sets empty capabilities on the active network before start, as the wallpaper ad test
        // does.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        start(mapOf("platform_weather_screen_preloading_ads_enable" to true, "enable_platform_weather_screen_infeed_ad" to true,
            "weather_widget_preload_infeed_ad_unit_id" to "/unit/infeed"))
        // The preload is stored in AdManagerCache under the unit id from config; clearing it
        // afterwards keeps it from later tests.
        assertEquals(1, waitFor { AdManagerCache.get("/unit/infeed") }.childCount)
        AdManagerCache.clearAdUnits()
    }

    @Test
    fun startPreloadsTheWallpaperScreensAppOpenAdAndTheScreenAsksForItAgain() {
        val events = StoredPixels(app)
        // Counts stored pixels that record a failed ad with source Wallpaper; the & after
        // Wallpaper keeps longer source names from matching.
        fun unfilled() = events.getEvents().count { "event_name=dfp_ad_failed" in it.pixel!! && "ad_source=Wallpaper&" in it.pixel!! }
        // no transport: storing a pixel starts no upload
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        start(mapOf("Platform_Wallpaper_AppOpenAd_Enable" to true, "Platform_Wallpaper_AppOpenAd_Unit_Id" to "/unit/wallpaper-open"))
        waitFor { unfilled().takeIf { it == 1 } }

        // The wallpaper base URL is set only while the activity is built and checked, and is
        // cleared in finally.
        System.setProperty("wallpaper.base_url", "http://127.0.0.1:9/")
        try {
            Robolectric.buildActivity(WallpapersActivity::class.java).setup()
            // A second failure shows the wallpaper screen asked for the ad again.
            waitFor { unfilled().takeIf { it == 2 } }
        } finally {
            System.clearProperty("wallpaper.base_url")
        }
    }

    @Test
    fun startSchedulesTheDailyWallpaperDownload() {
        start()
        val infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("WallpaperDownloadWorker").get()
        assertEquals(1, infos.size)
    }

    @Test
    fun startPreloadsTheSearchHotwords() {
        start(mapOf("is_hotwords_enabled" to "true", "hotwords_config" to
            """{"app":{"publisher":{"cid":"c1"}},"placements":[{"id":"1","crid":"open","assets":[{"id":1,"required":1,"len":25}]}]}"""))
        // Passes once HotwordsSdk has a config provider, set during start from the hotwords_config
        // JSON.
        waitFor { HotwordsSdk.configProvider }
    }

    @Test
    fun aNewDayReadsTheSidebarPagesTodayListAgain() {
        // DatabaseProvider's result is cast to CalendarDatabase so the event can be inserted
        // through its event DAO before home starts.
        val db = DatabaseProvider(javax.inject.Provider { app }, 0).get() as CalendarDatabase
        val at = LocalDate.now().atTime(10, 0)
        // Inserted on the IO dispatcher and dated today, with times 10:00 to 11:00.
        runBlocking(Dispatchers.IO) {
            CalendarEventLocalDataSourceImpl(db.getEventDao()).insertEvent(CalendarEvent(0, "Dentist", "", LocalTime.of(10, 0),
                LocalTime.of(11, 0), at, EventRepeatType.EventDetailsStatus, at, at.plusYears(1)))
        }
        // the page lists the day once its holidays are in
        val server = HolidayServer(emptyList()).start()
        // setProperty returns the previous value, which the finally block restores or clears.
        val baseUrl = System.setProperty("holiday.base_url", server.baseUrl)
        try {
            val launcher = start()
            val today = (launcher.sidebar as CalendarHomeView).viewModel!!.todayAndTomorrowState
            val shown = waitFor { today.value.takeIf { it.isNotEmpty() } }
            val receiver = shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<DayChangedReceiver>().single()
            // The receiver's private date field is set by reflection to two days ago, 2 ×
            // 86,400,000 ms = 172,800,000 ms, so the date-changed broadcast sees another day.
            DayChangedReceiver::class.java.getDeclaredField("date").apply { isAccessible = true }
                .set(receiver, Date(System.currentTimeMillis() - 2 * 86_400_000L))
            app.sendBroadcast(Intent(Intent.ACTION_DATE_CHANGED))
            // Identity, not equality: a new list object shows the list was read again.
            waitFor { today.value.takeIf { it !== shown } }
            // a second broadcast on the same day reads nothing again
            val reread = today.value
            app.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
            // Idles one second of looper time, sleeps 300 ms for background work, then idles
            // again, so any re-read would have landed before the check.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            Thread.sleep(300)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(today.value === reread)
        } finally {
            server.stop()
            if (baseUrl == null) System.clearProperty("holiday.base_url") else System.setProperty("holiday.base_url", baseUrl)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aBadgeFromTheSidebarGoesOnTheAppsIconAndIsSaved() {
        // Native graphics mode makes drawing fill the bitmap with real pixels for the red check
        // below; the sidebar host then gets the mail component string and a count of 3.
        Home.install(app, "com.example.mail", "Mail")
        val launcher = Home.launchOnboarded(app) as Launcher
        (launcher.sidebar as CalendarHomeView).sidebarHost.updateBadge("com.example.mail/com.example.mail.MainActivity", 3)

        val icon = Home.visible(launcher.workspace).first { (it as? BubbleTextView)?.text == "Mail" }
        // The badge is saved as JSON under badge_info; the wait passes once it is written.
        val saved = waitFor { LauncherHelper.getInstance(app).dataStore.getString("badge_info", null) }
        assertEquals(3, BadgeDataProvider.getBadgeInfoForItem(icon.tag as ItemInfo)?.badgeCount)
        assertTrue(saved, saved.contains("\"badgeCount\":3"))
        // Draws the icon into an ARGB bitmap and looks for a pure red pixel in its top half, where
        // the badge is expected.
        val drawn = android.graphics.Bitmap.createBitmap(icon.width, icon.height, android.graphics.Bitmap.Config.ARGB_8888)
        icon.draw(android.graphics.Canvas(drawn))
        assertTrue((0 until icon.width).any { x -> (0 until icon.height / 2).any { y -> drawn.getPixel(x, y) == android.graphics.Color.RED } })
    }
}
