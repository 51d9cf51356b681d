/*
 * Robolectric tests of jobs the launcher runs around home: placing installed apps after the
 * popular ones, moving an item stored on an occupied cell, starting the Play in-app update flow,
 * scheduling WorkManager jobs, sending an analytics event after a remote config change, and the
 * help entry of an icon's long-press menu. Each test first calls config, then launches home and
 * uses waitFor so main-looper and background work can finish before asserting.
 */
package com.android.launcher3

import android.app.role.RoleManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import app.analytics.AnalyticsEvent
import app.analytics.EventRegistry
import app.analytics.EventSender
import ch.android.launcher.LawnchairLauncher
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import com.android.launcher3.help.page.HelpActivity
import start.Home
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class LauncherHomeJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * Must run before home launches: Firebase is initialized before the remote config defaults are
     * set, and asDefault makes the app hold the home role, which the worker test relies on.
     */
    private fun config(config: Map<String, Any>, asDefault: Boolean = true) {
        FirebaseApp.initializeApp(app)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config)
        if (asDefault) shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_HOME)
        Home.install(app, "com.android.vending", "Play Store")
        Home.install(app, "com.example.mail", "Mail")
    }

    /**
     * Polls up to 250 times: each round advances the paused main looper by 50 ms, returns the
     * first non-null value, then sleeps 20 ms of real time for background threads; that is at most
     * 12.5 s of looper time and 5 s of sleep before failing with timed out.
     */
    private fun <T : Any> waitFor(what: () -> T?): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            what()?.let { return it }
            Thread.sleep(20)
        }
        error("timed out")
    }

    private fun Launcher.itemTitled(title: String) = Home.visible(workspace)
        .mapNotNull { it.tag as? ItemInfo }.firstOrNull { it.title == title }

    @Test
    fun afterThePopularAppsTheOtherAppsArePlacedAsPlusOneApps() {
        config(emptyMap())
        prefs.edit().putBoolean("sidebar_intro_shown", true).commit()
        val launcher = Home.launchOnboarded(app) as Launcher

        val mail = waitFor { launcher.itemTitled("Mail") }
        val google = launcher.itemTitled("Google")!!
        // cellY * 5 + cellX orders cells row by row, five to a row, so Mail at (0,1) gives 5 and
        // Google at (2,0) gives 2: Mail must come later.
        assertTrue(mail.cellY * 5 + mail.cellX > google.cellY * 5 + google.cellX)
    }

    @Test
    fun anItemStoredOnAnotherItemsCellIsPlacedAgainInAFreeCell() {
        config(emptyMap())
        val writer = LauncherAppState.getInstance(app).model.writer
        for ((pkg, label) in listOf("com.android.vending" to "Play Store", "com.example.mail" to "Mail")) {
            val item = WorkspaceItemInfo().apply { title = label; intent = Intent(Intent.ACTION_MAIN).setComponent(ComponentName(pkg, "$pkg.MainActivity")) }
            // Both items are written to the same place, the desktop at screen 0, cell 0,0, so one
            // of them has to be moved on load.
            writer.addItemToDatabase(item, ItemInfo.CONTAINER_DESKTOP, 0, 0, 0)
        }
        val launcher = Home.launchOnboarded(app) as Launcher

        val mail = waitFor { launcher.itemTitled("Mail") }
        val store = launcher.itemTitled("Play Store")!!
        assertNotEquals(listOf(store.cellX, store.cellY), listOf(mail.cellX, mail.cellY))
    }

    @Test
    fun anImmediateUpdateStartsPlaysUpdateFlowOverHome() {
        config(mapOf("enable_in_app_update" to true, "versioncodes_for_immediate_update" to "[32]",
            "versioncodes_for_flexible_update" to "[]"))
        val launcher = Home.launchOnboarded(app) as Launcher
        // The fake manager reports version code 33 available as an immediate update.
        val update = FakeAppUpdateManager(app).apply { setUpdateAvailable(33, AppUpdateType.IMMEDIATE) }

        ViewModelProvider(launcher)[LauncherViewModel::class.java].checkAppUpdate(update)
        // Waits until the launcher starts an intent sender and checks the request code it used.
        assertEquals(667, waitFor { shadowOf(launcher).lastIntentSenderRequest }.requestCode)
        assertTrue(prefs.getBoolean("is_in_app_update_shown", false))
    }

    @Test
    fun homeResumedAfterAConfigChangeReschedulesTheTypeTagWorkAndLogsTheAbChange() {
        config(emptyMap())
        // Synchronized because send is a suspending call and may add events off the test thread.
        val events = Collections.synchronizedList(mutableListOf<String?>())
        EventRegistry.getListeners().add(object : EventSender {
            override suspend fun send(analyticsEvent: AnalyticsEvent?) { events.add(analyticsEvent?.eventName) }
            override fun flush() {}
        })
        Home.onboarded(RuntimeEnvironment.getApplication())
        val home = Robolectric.buildActivity(LawnchairLauncher::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup()
        // Changed after setup so that the pause and resume below read new defaults, including
        // ABExp1.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("type_tag_end_path" to "/typetag", "ABExp1" to "B"))

        home.pause().resume()
        waitFor { events.takeIf { "Platform_ABExp_Updated" in it } }
        // Exactly one unique job named ##TypeTagWorker must exist after the resume.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("##TypeTagWorker").get().size)
    }

    @Test
    fun homeAsDefaultSchedulesTheActiveWorkerOtherwiseTheInactiveOne() {
        config(emptyMap())
        Home.launchOnboarded(app)
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("LauncherActiveWorker").get().size)

        // Without the home role, a second launch must schedule the inactive worker instead.
        shadowOf(app.getSystemService(RoleManager::class.java)).removeHeldRole(RoleManager.ROLE_HOME)
        Home.launchOnboarded(app)
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("LauncherInActiveWorker").get().size)
    }

    @Test
    fun theHelpEntryOfAnIconsLongPressMenuOpensTheHelpPage() {
        config(emptyMap())
        val launcher = Home.launchOnboarded(app) as Launcher
        Home.visible(launcher.workspace).first { (it as? BubbleTextView)?.text == "Mail" }.performLongClick()

        val menu = ShadowPopupMenu.getLatestPopupMenu()
        assertEquals("Help", menu.menu.getItem(0).title)
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        // Drains started intents until the HelpActivity one; nextStartedActivity gives null when
        // the queue is empty, which ends the sequence, so first then throws.
        val help = generateSequence { shadowOf(launcher).nextStartedActivity }.first { it.component?.className == HelpActivity::class.java.name }
        assertEquals("Homescreen Longpress", help.getStringExtra("source"))
    }
}
