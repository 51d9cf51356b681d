/*
 * Checks that the weather view takes the top row of the first workspace page. Seven installed apps
 * must end up off row 0, and all seven must still be present. After removeWidget, a newly added
 * shortcut must land in cell (0, 0). A local WeatherBackend serves the view through the
 * weather.base_url system property and is stopped in finally. Remote config defaults are set
 * before the launch so the launcher starts under these flags.
 */
package com.android.launcher3

import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Home
import weather.widget.WeatherWidgetView
import weatherbackend.WeatherBackend

/** The clock and weather view takes the first page's top row: the apps placed there move to free cells, until it is removed. */
@RunWith(RobolectricTestRunner::class)
class WidgetCellsTest {
    @Test
    fun appsInTheWidgetRowArePlacedAgainElsewhere() {
        val application = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(application)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("platform_add_default_widget" to true, "show_widget" to false))
        val backend = WeatherBackend().start()
        // System properties are process-wide, so this value stays set after the test ends.
        System.setProperty("weather.base_url", backend.baseUrl)
        try {
            // Apps App 1 to App 7 are installed; the title check at the end expects exactly this
            // set.
            for (i in 1..7) Home.install(application, "com.example.app$i", "App $i")
            val launcher = Home.launch(application) as Launcher
            // icons is the live child container of page 0, so each apps() call sees moves made
            // since the last one.
            val icons = launcher.workspace.workspaceScreens[0].shortcutsAndWidgets
            // Only application items count; the weather view and any shortcut or widget in row 0
            // are left out.
            fun apps() = (0 until icons.childCount).map { icons.getChildAt(it) }.filter { it !is WeatherWidgetView }
                .map { it.tag as ItemInfo }.filter { it.itemType == ItemInfo.ITEM_TYPE_APPLICATION }
            // Waits up to 300 rounds of 20 ms for the view to be a child and row 0 to be free of
            // apps. On a timeout the loop just ends, and the asserts below show the state.
            run {
                repeat(300) {
                    // Queued main-looper tasks run only when idled, so each round lets the
                    // launcher's posted work advance.
                    shadowOf(Looper.getMainLooper()).idle()
                    if ((0 until icons.childCount).any { icons.getChildAt(it) is WeatherWidgetView } && apps().none { it.cellY == 0 }) return@run
                    Thread.sleep(20)
                }
            }
            // Comparing with an empty list makes a failure print the items still in row 0.
            assertEquals(emptyList<ItemInfo>(), apps().filter { it.cellY == 0 })
            // Comparing sets checks that no app was lost in the move, ignoring order.
            assertEquals((1..7).map { "App $it" }.toSet(), apps().map { it.title.toString() }.toSet())

            // once the view is removed, its row takes items again
            launcher.removeWidget()
            val shortcut = WorkspaceItemInfo().apply { title = "Notes"; intent = android.content.Intent("com.example.NOTES") }
            // The shortcut goes through the model like a newly added item, which writes its cell
            // back into the same object.
            launcher.model.addAndBindAddedWorkspaceItems(listOf(android.util.Pair<ItemInfo, Any>(shortcut, null)), false)
            // Cell (0, 0) lies in the row the view held, so it is only free once the view is gone.
            assertEquals(listOf(0, 0), listOf(shortcut.cellX, shortcut.cellY))
        } finally {
            // Runs even when an assert fails, so the server never outlives the test.
            backend.stop()
        }
    }
}
