/*
 * Opens the desktop settings page the way a settings search result does and walks the label colour
 * preference. That preference is hidden until its switch is on, then shows its stored colour as a
 * hex summary. Its click opens the colour picker dialog fragment. A tap on a preset writes the
 * colour to the default shared preferences, updates the summary and closes the picker.
 */
package ch.android.launcher.colors.preferences

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import app.launcher.listeners.LauncherClickListener
import ch.android.launcher.preferences.SuperGColorPickerPreference
import ch.android.launcher.settings.ui.SettingsActivity
import ch.android.launcher.settings.ui.search.SearchResultsAdapter
import ch.android.launcher.settings.ui.search.SettingsSearchActivity
import com.android.launcher3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Home

@RunWith(RobolectricTestRunner::class)
class ColorPickerPreferenceTest {

    @Test
    fun theLabelColourShowsWithItsSwitchAndAPresetTapInThePickerStoresIt() {
        val context = RuntimeEnvironment.getApplication()
        val settings = openDesktopSettings(Home.launchOnboarded(context))
        val page = settings.supportFragmentManager.findFragmentById(android.R.id.content) as PreferenceFragmentCompat
        val pref = page.findPreference<SuperGColorPickerPreference>("pref_allAppsLabelColorResolver")!!
        // The label colour row stays hidden while pref_customLabelColor is off, which is its state
        // on this fresh start.
        assertFalse(pref.isVisible)
        page.findPreference<SwitchPreference>("pref_customLabelColor")!!.performClick()
        assertTrue(pref.isVisible)
        // The summary is the stored colour as #RRGGBB without its alpha, so a stored 0xFFF44336
        // later reads #F44336.
        assertEquals("#FFFFFF", pref.summary)

        pref.performClick()
        // The picker is added by a fragment transaction, which commits only when the main looper
        // runs.
        shadowOf(Looper.getMainLooper()).idle()
        val picker = settings.supportFragmentManager.findFragmentByTag("color_picker") as ColorPreferencesFragment
        val dialog = picker.dialog as AlertDialog
        // The dialog window width must equal the chroma_dialog_width dimension in pixels.
        assertEquals(settings.resources.getDimensionPixelSize(R.dimen.chroma_dialog_width), dialog.window!!.attributes.width)
        // This relies on the layout: the presets row is the second child of the preview's parent,
        // and the click below taps its second preset.
        val presets = (picker.preview.parent as ViewGroup).getChildAt(1) as ViewGroup
        presets.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // A default of 0 makes a missing write fail the check instead of matching by chance.
        assertEquals(0xFFF44336.toInt(), PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_allAppsLabelColorResolver", 0))
        assertEquals("#F44336", pref.summary)
        // Picking a preset also dismisses the picker, so no fragment remains under its tag.
        assertNull(settings.supportFragmentManager.findFragmentByTag("color_picker"))
    }

    companion object {
        /** Opens the desktop settings page the way a settings search result does. */
        fun openDesktopSettings(launcher: android.app.Activity): SettingsActivity {
            // The entry names the desktop preferences XML and the pref_gridSize key, as a search
            // hit for that row carries them.
            val entry = SearchResultsAdapter.SearchEntry("Grid size", "pref_gridSize",
                SearchResultsAdapter.Preview("Desktop", R.xml.lawnchair_desktop_preferences, true))
            val holder = SettingsSearchActivity.SettingsSearchAdapter.ResultHolder(View(launcher))
            // The click listener starts SettingsActivity from the launcher. Robolectric only
            // records that start, so the recorded intent is used to build the activity.
            LauncherClickListener(2, holder, entry).onClick(holder.itemView)
            return Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        }
    }
}
