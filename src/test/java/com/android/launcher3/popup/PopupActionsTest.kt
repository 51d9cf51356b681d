/*
 * Drives HOME's long-press menu on Robolectric. tap registers an EventSender, installs an app,
 * launches the onboarded launcher, long-presses the icon with the label and performs one menu
 * entry. Tests then read the next started intent, the WidgetsBottomSheet on the drag layer, the
 * launcher database or the recorded event names, which waitForEvent polls. Some tests first write
 * rows through ModelWriter, such as a shortcut whose app is not installed or a widget on page 1.
 */
package com.android.launcher3.popup

import android.appwidget.AppWidgetHostView
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.widget.TextView
import app.analytics.AnalyticsEvent
import app.calendar.home.CalendarHomeView
import app.analytics.EventRegistry
import app.analytics.EventSender
import com.android.launcher3.BubbleTextView
import com.android.launcher3.ItemInfo
import com.android.launcher3.LauncherAppWidgetInfo
import com.android.launcher3.Launcher
import com.android.launcher3.R
import com.android.launcher3.WorkspaceItemInfo
import com.android.launcher3.model.LauncherDbHelper
import com.android.launcher3.model.ModelWriter
import com.android.launcher3.help.page.HelpActivity
import com.android.weather.presentation.widget.widgetprovider.WidgetProvider
import datastore.AppDataStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import start.Home
import java.util.Collections

/** From HOME: the entries of an icon's long-press menu. */
@RunWith(RobolectricTestRunner::class)
class PopupActionsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Names of sent analytics events; synchronized so adds from the sender and reads in
     * waitForEvent do not race.
     */
    private val events = Collections.synchronizedList(mutableListOf<String?>())

    /** HOME with the app's icon long-pressed, then the menu entry tapped. */
    private fun tap(pkg: String, label: String, entry: Int): Launcher {
        // Registered before the launch, so events from both the launch and the tap are recorded.
        // Only the name is kept, null for a null event.
        EventRegistry.getListeners().add(object : EventSender {
            override suspend fun send(analyticsEvent: AnalyticsEvent?) { events.add(analyticsEvent?.eventName) }
            override fun flush() {}
        })
        Home.install(app, pkg, label)
        val launcher = Home.launchOnboarded(app) as Launcher
        // first throws if no visible BubbleTextView shows the label.
        Home.visible(launcher.workspace).first { (it as? BubbleTextView)?.text == label }.performLongClick()
        // Items are looked up by identifier, and the entries passed here are string resource ids,
        // so each item carries its label's id.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(entry, 0)
        return launcher
    }

    /**
     * Up to 500 rounds of 20 ms. The return inside the inline repeat leaves waitForEvent once the
     * name is seen; otherwise error fails the test.
     */
    private fun waitForEvent(name: String) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (name in events) return
            Thread.sleep(20)
        }
        error("no $name")
    }

    @Test
    fun appInfoOpensTheAppsDetailsScreen() {
        val started = shadowOf(tap("com.example.mail", "Mail", R.string.system_shortcut_app_info)).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        // The settings screen gets a package: URI naming the pressed app.
        assertEquals("package:com.example.mail", started.dataString)
    }

    @Test
    fun resetOpensTheHelpPageAndIsLogged() {
        val launcher = tap("com.example.mail", "Mail", R.string.system_shortcut_reset)
        // The sequence ends at the first null, and first skips any other activities started
        // before. It throws if none is HelpActivity.
        val help = generateSequence { shadowOf(launcher).nextStartedActivity }.first { it.component?.className == HelpActivity::class.java.name }
        assertEquals("Homescreen Longpress", help.getStringExtra("source"))
        waitForEvent("Longpress_Menu_ResetOption_Clicked")
    }

    @Test
    fun widgetsShowsTheAppsWidgetsInASheetThatHelpCloses() {
        val widget = AppWidgetProviderInfo().apply {
            provider = ComponentName("com.example.mail", "com.example.mail.Inbox")
            providerInfo = ActivityInfo().apply {
                packageName = "com.example.mail"
                name = "com.example.mail.Inbox"
                nonLocalizedLabel = "Inbox"
                applicationInfo = ApplicationInfo().apply { packageName = "com.example.mail" }
            }
        }
        // Registering Inbox for the mail package under the current user gives the Widgets entry
        // one provider to list.
        shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvidersForProfile(Process.myUserHandle(), widget)
        val launcher = tap("com.example.mail", "Mail", R.string.system_shortcut_widgets)
        val sheet = Home.visible(launcher.dragLayer).filterIsInstance<WidgetsBottomSheet>().single()
        // The sheet's first child shows the provider's label.
        assertEquals("Inbox", (sheet.getChildAt(0) as TextView).text.toString())

        Home.visible(launcher.workspace).first { (it as? BubbleTextView)?.text == "Mail" }.performLongClick()
        // Identifier 0 is the entry the test name calls Help; the sheet must be gone afterwards.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(0, 0)
        assertTrue(Home.visible(launcher.dragLayer).none { it is WidgetsBottomSheet })
    }

    @Test
    fun uninstallAsksTheSystemToDeleteThePackageAndLogsTheFlavourApp() {
        val pkg = "com.calendarlauncher.calendar.agenda.planner.schedule.events.android"
        val started = shadowOf(tap(pkg, "Calendar", R.string.system_shortcut_uninstall)).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, started.action)
        // The data is package:pkg with #pkg.MainActivity as its fragment, naming the pressed
        // icon's activity.
        assertEquals("package:$pkg#$pkg.MainActivity", started.dataString)
        waitForEvent("appdrawer_carrom_app_icon_uninstall")
    }

    @Test
    fun removeTakesTheItemOffThePageAndItsRowOutOfTheTable() {
        val pkg = "com.calendarlauncher.calendar.agenda.planner.schedule.events.android"
        val launcher = tap(pkg, "Calendar", R.string.system_shortcut_remove)
        assertTrue(Home.visibleTexts(launcher.workspace).none { it == "Calendar" })
        // LIKE with %pkg% matches any row whose intent text contains the package. moveToFirst
        // returning false means no such row is left, and use closes the cursor.
        LauncherDbHelper(app).readableDatabase.query(LauncherDbHelper.TABLE, null, "intent LIKE ?", arrayOf("%$pkg%"), null, null, null)
            .use { assertFalse(it.moveToFirst()) }
        waitForEvent("Longpress_Menu_RemoveOption_Clicked")
    }

    @Test
    fun installOpensTheStorePageOfAShortcutWhoseAppIsMissing() {
        val maps = WorkspaceItemInfo().apply {
            title = "Maps"
            intent = Intent(Intent.ACTION_MAIN).setComponent(ComponentName("com.example.maps", "com.example.maps.MainActivity"))
        }
        // The Maps shortcut is written straight to the database, and com.example.maps is never
        // installed.
        ModelWriter(LauncherDbHelper(app)).addItemToDatabase(maps, ItemInfo.CONTAINER_DESKTOP, 0, 3, 3)
        // Mail is installed only because tap installs something; the pressed icon is Maps.
        val started = shadowOf(tap("com.example.mail", "Maps", R.string.system_shortcut_install)).nextStartedActivity
        assertEquals("market://details?id=com.example.maps", started.dataString)
    }

    @Test
    fun aWidgetTappedInTheSheetGoesOnTheShownPageWhosePositionIsStoredForItsId() {
        val weather = AppWidgetProviderInfo().apply {
            provider = ComponentName(app, WidgetProvider::class.java)
            providerInfo = ActivityInfo().apply {
                packageName = app.packageName
                name = WidgetProvider::class.java.name
                nonLocalizedLabel = "Weather"
                applicationInfo = app.applicationInfo
            }
        }
        // The weather provider belongs to this app. Allowing binding lets the launcher bind the
        // widget without asking.
        shadowOf(AppWidgetManager.getInstance(app)).apply {
            addInstalledProvidersForProfile(Process.myUserHandle(), weather)
            addInstalledProvider(weather)
            setAllowedToBindAppWidgets(true)
        }
        val wallpaper = WorkspaceItemInfo().apply {
            title = "Wallpaper"
            intent = Intent().setClassName(app, "com.android.launcher3.wallpaper.WallpaperActivity")
        }
        ModelWriter(LauncherDbHelper(app)).addItemToDatabase(wallpaper, ItemInfo.CONTAINER_DESKTOP, 0, 3, 3)
        // The Wallpaper shortcut points into this app's package, the same package as the weather
        // provider, so its Widgets entry lists that provider.
        val launcher = tap("com.example.mail", "Wallpaper", R.string.system_shortcut_widgets)
        Home.visible(launcher.dragLayer).filterIsInstance<WidgetsBottomSheet>().single().getChildAt(0).performClick()

        // single throws unless exactly one widget host view is shown.
        val widget = Home.visible(launcher.workspace).filterIsInstance<AppWidgetHostView>().single().tag as LauncherAppWidgetInfo
        assertEquals(0, launcher.workspace.getPageIndexForScreenId(widget.screenId))
        assertEquals(widget.screenId, ModelWriter(LauncherDbHelper(app)).getScreenIdOfWidget(widget.appWidgetId))
        var stored: Any? = null
        // Polls the data store up to 500 times, 20 ms apart. return@repeat skips the sleep once a
        // value is found.
        repeat(500) {
            stored = runBlocking { AppDataStore.getValue("weather_widget_id_workspace_position", null) }
            if (stored != null) return@repeat
            Thread.sleep(20)
        }
        // A JSON object mapping the widget's id to page index 0.
        assertEquals("{\"${widget.appWidgetId}\":0}", stored)
    }

    @Test
    fun theSidebarMovesHomeToThePageThatHoldsAWidget() {
        val weather = AppWidgetProviderInfo().apply { provider = ComponentName(app, WidgetProvider::class.java) }
        shadowOf(AppWidgetManager.getInstance(app)).apply {
            addInstalledProvider(weather)
            // Id 7 is bound to the weather provider, and the row written below refers to that id.
            bindAppWidgetId(7, weather.provider)
        }
        val writer = ModelWriter(LauncherDbHelper(app))
        writer.addItemToDatabase(WorkspaceItemInfo().apply { title = "Notes"; intent = Intent("com.example.NOTES") }, ItemInfo.CONTAINER_DESKTOP, 0, 0, 0)
        // Notes goes on screen 0 and widget 7 on screen 1, so the widget sits on the second page.
        writer.addItemToDatabase(LauncherAppWidgetInfo().apply { appWidgetId = 7 }, ItemInfo.CONTAINER_DESKTOP, 1, 0, 0)
        val launcher = Home.launchOnboarded(app) as Launcher
        assertEquals(0, launcher.workspace.currentPage)

        (launcher.sidebar as CalendarHomeView).sidebarHost.moveToWidgetWorkspace(7)
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // return leaves the test as soon as page 1 is current; a timeout falls through to the
            // assert.
            if (launcher.workspace.currentPage == 1) return
            Thread.sleep(20)
        }
        assertEquals(1, launcher.workspace.currentPage)
    }
}
