/*
 * Opens desktop settings from a launched Home and clicks the all-apps label colour preference to
 * show the colour picker fragment. It moves two channel sliders and checks the channel's text
 * field and the preview colour. Then it presses OK and expects the mixed colour in default shared
 * preferences under the same key.
 */
package app.ui.slider

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import ch.android.launcher.colors.preferences.ColorPickerPreferenceTest
import ch.android.launcher.colors.preferences.ColorPreferencesFragment
import ch.android.launcher.preferences.SuperGColorPickerPreference
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Home

@RunWith(RobolectricTestRunner::class)
class SliderChangeListenerTest {

    @Test
    fun movingTheSlidersMixesTheColourThatOkStores() {
        val context = RuntimeEnvironment.getApplication()
        val settings = ColorPickerPreferenceTest.openDesktopSettings(Home.launch(context))
        val page = settings.supportFragmentManager.findFragmentById(android.R.id.content) as PreferenceFragmentCompat
        page.findPreference<SuperGColorPickerPreference>("pref_allAppsLabelColorResolver")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = settings.supportFragmentManager.findFragmentByTag("color_picker") as ColorPreferencesFragment

        // Setting progress makes the picker's change listener update the text field and the
        // preview checked below.
        picker.channels[1].seekBar.progress = 128
        picker.channels[2].seekBar.progress = 0
        // Child 2 of a channel row is the EditText that mirrors its slider.
        assertEquals("128", (picker.channels[1].getChildAt(2) as EditText).text.toString())
        // Channel 0 stays at its starting value, giving red 255. Channel 1 gives green 128 and
        // channel 2 gives blue 0, so the colour is rgb(255, 128, 0).
        assertEquals(Color.rgb(255, 128, 0), (picker.preview.background as ColorDrawable).color)
        (picker.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets the dialog's OK handling finish before the preference is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Color.rgb(255, 128, 0), PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_allAppsLabelColorResolver", 0))
    }
}
