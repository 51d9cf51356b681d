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
import app.calendar.home.CalendarHomeView
import app.hotwords.HotwordsSdk
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.sidebar.SidebarView
import datastore.AppDataStore
import kotlinx.coroutines.runBlocking
import launcher.LauncherHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import start.Home
import java.util.Date

/** Issue 5 jobs 8-14: the state jobs HOME's view model runs on start, resume, pause, a swipe and a new day. */
@RunWith(RobolectricTestRunner::class)
class LauncherHomeStateJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun start(config: Map<String, Any> = emptyMap()): Launcher {
        FirebaseApp.initializeApp(app)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config)
        shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_HOME)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("sidebar_intro_shown", true).commit()
        return Home.launch(app) as Launcher
    }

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
        notifications.notify(101612, NotificationCompat.Builder(app, "default").setSmallIcon(android.R.drawable.ic_dialog_info).build())
        val launcher = start(mapOf("notification_permission_onSwipe_enable" to true, "notification_permission_onSwipe_showOnCount" to 1L))
        waitFor { shadowOf(notifications).allNotifications.takeIf { it.isEmpty() } }

        launcher.onSidebarVisibilityChanged(1f)
        val request = waitFor { shadowOf(launcher).lastRequestedPermission }
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
    }

    @Test
    fun startResumeAndPauseWriteTheSchemeAndStateFlags() {
        val controller = Robolectric.buildActivity(Launcher::class.java).also {
            FirebaseApp.initializeApp(app)
            it.setup()
        }
        val prefs = LauncherHelper.getInstance(app).preferences
        waitFor { prefs.getString("app_scheme", null) }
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
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        start(mapOf("platform_weather_screen_preloading_ads_enable" to true, "enable_platform_weather_screen_infeed_ad" to true,
            "weather_widget_preload_infeed_ad_unit_id" to "/unit/infeed"))
        assertEquals(1, waitFor { AdManagerCache.get("/unit/infeed") }.childCount)
        AdManagerCache.clearAdUnits()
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
        waitFor { HotwordsSdk.configProvider }
    }

    @Test
    fun aNewDayRefreshesTheSidebarPage() {
        val launcher = start()
        var refreshed = 0
        launcher.setSidebar(object : SidebarView by CalendarHomeView(launcher) {
            override fun onDayChanged() { refreshed++ }
        })
        val receiver = shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<DayChangedReceiver>().single()
        DayChangedReceiver::class.java.getDeclaredField("date").apply { isAccessible = true }
            .set(receiver, Date(System.currentTimeMillis() - 2 * 86_400_000L))
        app.sendBroadcast(Intent(Intent.ACTION_DATE_CHANGED))
        app.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, refreshed)
    }
}
