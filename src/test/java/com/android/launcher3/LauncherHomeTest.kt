/*
 * Launches home from the manifest with installed apps and checks their icons, cells and stored
 * items, then adds a shortcut through the model and checks the writer's favorites queries before
 * and after deleting it.
 */
package com.android.launcher3

import ch.android.launcher.LawnchairLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.Home

@RunWith(RobolectricTestRunner::class)
class LauncherHomeTest {

    @Test
    fun homeFromTheManifestShowsTheInstalledAppsOnTheWorkspace() {
        val context = RuntimeEnvironment.getApplication()
        Home.install(context, "com.example.mail", "Mail")
        Home.install(context, "com.example.maps", "Maps")

        val launcher = Home.launch(context)

        assertTrue(launcher is LawnchairLauncher)
        launcher as Launcher
        val texts = Home.visibleTexts(launcher.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Mail", "Maps")))

        // The icons sit on the first page, one per cell, each tagged with its stored item.
        val page = launcher.workspace.workspaceScreens[0]
        val icons = page.shortcutsAndWidgets
        assertEquals(2, icons.childCount)
        val mail = icons.getChildAt(0).tag as WorkspaceItemInfo
        assertEquals("com.example.mail", mail.targetComponent.packageName)
        assertEquals(listOf(0, 0), listOf(mail.cellX, mail.cellY))
        // Launcher.getLauncher on the application context returns the launched activity.
        assertEquals(launcher, Launcher.getLauncher(context))
    }

    @Test
    fun placedItemsAreKeptInTheFavoritesTable() {
        val context = RuntimeEnvironment.getApplication()
        Home.install(context, "com.example.mail", "Mail")
        val launcher = Home.launch(context) as Launcher
        val writer = launcher.model.writer

        val shortcut = WorkspaceItemInfo().apply {
            title = "Wallpaper"
            intent = android.content.Intent("com.example.WALLPAPER")
        }
        // Adding through the model chooses the cell and binds the icon in one call.
        launcher.model.addAndBindAddedWorkspaceItems(listOf(android.util.Pair<ItemInfo, Any>(shortcut, null)), false)

        // Mail holds 0,0, so the next free cell on the row is 1,0.
        assertEquals(listOf(1, 0), listOf(shortcut.cellX, shortcut.cellY))
        // allShortcuts lists stored titles, and isCustomShortcutExist finds one by title with a
        // null first argument.
        assertEquals(listOf("Wallpaper"), writer.allShortcuts)
        assertTrue(writer.isCustomShortcutExist(null, "Wallpaper"))
        assertEquals(0, writer.getScreenIdFormWorkspacePosition(0))
        assertTrue(Home.visibleTexts(launcher.window.decorView).contains("Wallpaper"))

        writer.deleteItemFromDatabase(shortcut)
        // Deleting the item empties the list, which shows the entry came from the stored table.
        assertEquals(emptyList<String>(), writer.allShortcuts)
    }
}
