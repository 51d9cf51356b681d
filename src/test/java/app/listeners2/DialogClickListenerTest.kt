/*
 * Opens the desktop settings through a helper from ColorPickerPreferenceTest and finds the
 * pref_numHotseatIcons preference. A local press helper then drives its "grid_dimension" dialog
 * fragment. Pressing positive with 7 must store 7 and show summary "7"; pressing neutral
 * afterwards must bring both back to 5.
 */
package app.listeners2

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import ch.android.launcher.colors.preferences.ColorPickerPreferenceTest
import ch.android.launcher.settings.ui.SingleDimensionGridSizePreference
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Home
import ui.events.SettingsDialogFragment

@RunWith(RobolectricTestRunner::class)
class DialogClickListenerTest {

    @Test
    fun theDockIconsDialogKeepsThePickedCountAndDefaultResetsIt() {
        val context = RuntimeEnvironment.getApplication()
        val settings = ColorPickerPreferenceTest.openDesktopSettings(Home.launch(context))
        val page = settings.supportFragmentManager.findFragmentById(android.R.id.content) as PreferenceFragmentCompat
        val pref = page.findPreference<SingleDimensionGridSizePreference>("pref_numHotseatIcons")!!
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)

        // Each call clicks the preference and idles so the dialog fragment is shown. A non-null
        // count is put on the picker before the button is pressed; null leaves the picker as it
        // is. A second idle lets the stored value and the summary update before the caller reads
        // them.
        fun press(button: Int, count: Int? = null) {
            pref.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = settings.supportFragmentManager.findFragmentByTag("grid_dimension") as SettingsDialogFragment
            count?.let { dialog.picker.value = it }
            (dialog.dialog as AlertDialog).getButton(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        press(DialogInterface.BUTTON_POSITIVE, 7)
        // Putting the stored Int and the summary String in one list checks both in a single
        // assertion.
        assertEquals(listOf(7, "7"), listOf(prefs.getInt("pref_numHotseatIcons", 0), pref.summary))
        press(DialogInterface.BUTTON_NEUTRAL)
        // The neutral button resets the count to 5 even though 7 was stored just before.
        assertEquals(listOf(5, "5"), listOf(prefs.getInt("pref_numHotseatIcons", 0), pref.summary))
    }
}
