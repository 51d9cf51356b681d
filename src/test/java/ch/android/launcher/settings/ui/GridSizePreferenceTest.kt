/*
 * Changes the launcher grid through the settings search path and checks the effect on home.
 * chooseGridSize triggers a settings search result for the grid size entry through
 * LauncherClickListener and builds the Desktop settings page from the started intent. It then
 * opens the grid size dialog, sets the row and column pickers and confirms. The first test checks
 * the stored pref_numRows and pref_numColumns, the summary, the invariant device profile and the
 * cell where a newly added shortcut lands. The second test narrows the grid and checks three
 * things. Home is recreated. An app in a dropped column moves to a free cell in the launcher
 * database. That app is still shown.
 */
package ch.android.launcher.settings.ui

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import app.launcher.listeners.LauncherClickListener
import app.preferences.GridSizeDialogFragment
import ch.android.launcher.settings.ui.search.SearchResultsAdapter
import ch.android.launcher.settings.ui.search.SettingsSearchActivity
import com.android.launcher3.ItemInfo
import com.android.launcher3.Launcher
import com.android.launcher3.LauncherAppState
import com.android.launcher3.R
import com.android.launcher3.WorkspaceItemInfo
import com.android.launcher3.model.LauncherDbHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Home

@RunWith(RobolectricTestRunner::class)
class GridSizePreferenceTest {

    @Test
    fun aSettingsResultOpensTheGridSizePageAndTheChosenSizeChangesTheGrid() {
        val context = RuntimeEnvironment.getApplication()
        // Five apps on the default grid of 5 rows by 5 columns, which chooseGridSize confirms from
        // the summary.
        for (i in 1..5) Home.install(context, "com.example.app$i", "App $i")
        val launcher = Home.launchOnboarded(context) as Launcher
        val pref = chooseGridSize(launcher, 4, 6)

        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        assertEquals(listOf(4, 6), listOf(prefs.getInt("pref_numRows", 0), prefs.getInt("pref_numColumns", 0)))
        assertEquals("4 rows, 6 columns", pref.summary)
        val idp = LauncherAppState.getInstance(context).invariantDeviceProfile
        assertEquals(listOf(4, 6), listOf(idp.numRows, idp.numColumns))

        // The five apps fill the first row's five cells; with six columns the next item takes the sixth.
        val shortcut = WorkspaceItemInfo().apply {
            title = "Notes"
            intent = android.content.Intent("com.example.NOTES")
        }
        launcher.model.addAndBindAddedWorkspaceItems(listOf(android.util.Pair<ItemInfo, Any>(shortcut, null)), false)
        // With six columns, row 0 has cells 0 to 5. The five apps hold 0 to 4, so the shortcut
        // lands at cellX 5, cellY 0.
        assertEquals(listOf(5, 0), listOf(shortcut.cellX, shortcut.cellY))
    }

    @Test
    fun homeShowsANarrowerGridWithTheDroppedColumnsItemsInFreeCells() {
        val context = RuntimeEnvironment.getApplication()
        // On the 5 by 5 grid, apps 1 to 5 fill row 0 and App 6 starts row 1. Going to 4 columns
        // drops cellX 4, the cell App 5 holds.
        for (i in 1..6) Home.install(context, "com.example.app$i", "App $i")
        val launcher = Home.launchOnboarded(context) as Launcher
        chooseGridSize(launcher, 6, 4)

        // HOME is recreated on the new grid; App 5, in the dropped fifth column, takes the first free cell (after App 6)
        val home = LauncherAppState.getInstance(context).launcher
        assertNotSame(launcher, home)
        // Reads App 5's stored cellX and cellY from the launcher database. moveToFirst is expected
        // to find the row.
        fun stored() = LauncherDbHelper(context).readableDatabase.query(LauncherDbHelper.TABLE, arrayOf("cellX", "cellY"),
            "title=?", arrayOf("App 5"), null, null, null).use { it.moveToFirst(); listOf(it.getInt(0), it.getInt(1)) }
        // The move is written asynchronously, so this polls up to 100 times, idling the looper and
        // sleeping 20 ms between reads. On timeout the assertion after it reports the last stored
        // cell.
        for (i in 0 until 100) if (stored() != listOf(1, 1)) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(listOf(1, 1), stored())
        assertTrue("App 5" in Home.visibleTexts(home.window.decorView))
    }

    /** Opens the grid size setting as a settings search result does and picks the size. */
    private fun chooseGridSize(launcher: Launcher, rows: Int, columns: Int): GridSizePreference {
        // A tap on a settings search result opens its page.
        val entry = SearchResultsAdapter.SearchEntry("Grid size", "pref_gridSize",
            SearchResultsAdapter.Preview("Desktop", R.xml.lawnchair_desktop_preferences, true))
        // The listener only needs a ResultHolder over a plain View here.
        val holder = SettingsSearchActivity.SettingsSearchAdapter.ResultHolder(View(launcher))
        LauncherClickListener(2, holder, entry).onClick(holder.itemView)
        val opened = shadowOf(launcher).nextStartedActivity
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, opened).setup().get()
        assertEquals("Desktop", settings.title)

        val page = settings.supportFragmentManager.findFragmentById(android.R.id.content) as PreferenceFragmentCompat
        val pref = page.findPreference<GridSizePreference>("pref_gridSize")!!
        // The default summary shows the grid before any change.
        assertEquals("5 rows, 5 columns", pref.summary)
        pref.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Idling lets the fragment transaction commit, so the dialog can be found by its
        // "grid_size" tag.
        val dialog = settings.supportFragmentManager.findFragmentByTag("grid_size") as GridSizeDialogFragment
        dialog.rowsPicker.value = rows
        dialog.columnsPicker.value = columns
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return pref
    }
}
