/*
 * Launches an onboarded Home and clicks a settings search result for pref_gridSize, which starts
 * SettingsActivity. The test builds that activity from the started intent and finds the grid-size
 * preference on the shown page. It then opens the grid-size dialog twice: OK with 4 rows changes
 * the summary to 4 by 5, and the neutral button brings back 5 rows.
 */
package app.ui2

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceFragmentCompat
import app.launcher.listeners.LauncherClickListener
import app.preferences.GridSizeDialogFragment
import ch.android.launcher.settings.ui.GridSizePreference
import ch.android.launcher.settings.ui.SettingsActivity
import ch.android.launcher.settings.ui.search.SearchResultsAdapter
import ch.android.launcher.settings.ui.search.SettingsSearchActivity
import com.android.launcher3.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Home

/** From HOME: the grid size dialog's Default button (ClickHandler type 1) brings the preview back to the original size. */
@RunWith(RobolectricTestRunner::class)
class GridSizeDefaultTest {
    @Test
    fun defaultShowsTheOriginalSizeAgain() {
        val launcher = Home.launchOnboarded(RuntimeEnvironment.getApplication())
        val entry = SearchResultsAdapter.SearchEntry("Grid size", "pref_gridSize",
            SearchResultsAdapter.Preview("Desktop", R.xml.lawnchair_desktop_preferences, true))
        val result = SettingsSearchActivity.SettingsSearchAdapter.ResultHolder(View(launcher))
        // The click starts an activity instead of showing anything, and the shadow captures that
        // start.
        LauncherClickListener(2, result, entry).onClick(result.itemView)
        // The activity is built from the exact intent the click started, so it opens the page that
        // intent names.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val pref = (settings.supportFragmentManager.findFragmentById(android.R.id.content) as PreferenceFragmentCompat)
            .findPreference<GridSizePreference>("pref_gridSize")!!
        // Each press reopens the dialog, because a button click dismisses it. A rows value of 0
        // leaves the picker untouched.
        fun press(button: Int, rows: Int = 0) {
            pref.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = settings.supportFragmentManager.findFragmentByTag("grid_size") as GridSizeDialogFragment
            // Sets the picker's value in code, before the chosen button is clicked.
            if (rows > 0) dialog.rowsPicker.value = rows
            (dialog.dialog as AlertDialog).getButton(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        press(DialogInterface.BUTTON_POSITIVE, rows = 4)
        assertEquals("4 rows, 5 columns", pref.summary)
        press(DialogInterface.BUTTON_NEUTRAL)
        // The neutral press brings back 5 rows, the size shown before the first press.
        assertEquals("5 rows, 5 columns", pref.summary)
    }
}
