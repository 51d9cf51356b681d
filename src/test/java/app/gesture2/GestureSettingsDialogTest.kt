/*
 * Drives GestureSettingsDialog inside a launched launcher activity and checks what a picked
 * gesture handler writes to the launcher preferences. showDialog adds a bare preference screen
 * holding one DialogPreference keyed "pref_gesture_swipe_down". It opens the dialog with that key,
 * a HomeGestureHandler as the current value and isSwipeUp false, with the screen as its target. It
 * then idles the main looper and lays out the RecyclerView so the rows exist as CheckedTextViews.
 * The first test picks a handler that is saved at once. The second picks one that first starts an
 * activity for a result, and its save waits for that answer.
 */
package app.gesture2

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.CheckedTextView
import androidx.core.os.bundleOf
import androidx.preference.DialogPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import ch.android.launcher.LawnchairLauncher
import com.android.launcher3.R
import com.android.launcher3.Utilities
import gesture.HomeGestureHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Home

@RunWith(RobolectricTestRunner::class)
class GestureSettingsDialogTest {
    /** A settings screen with a gesture preference, the dialog's target as in a settings screen. */
    class Screen : PreferenceFragmentCompat() {
        /**
         * The preference key matches the "key" argument showDialog gives the dialog.
         */
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            preferenceScreen = preferenceManager.createPreferenceScreen(requireContext()).apply {
                addPreference(object : DialogPreference(requireContext(), null) {}.apply {
                    key = "pref_gesture_swipe_down"
                    dialogLayoutResource = R.layout.preference_insettable_recyclerview
                })
            }
        }
    }

    private fun showDialog(launcher: LawnchairLauncher): Pair<GestureSettingsDialog, List<CheckedTextView>> {
        val screen = Screen()
        // commitNow attaches the screen synchronously, so it already exists when it is set as the
        // dialog's target just below.
        launcher.supportFragmentManager.beginTransaction().add(screen, "screen").commitNow()
        val dialog = GestureSettingsDialog().apply {
            arguments = bundleOf("key" to "pref_gesture_swipe_down",
                "value" to HomeGestureHandler(launcher).toString(), "isSwipeUp" to false)
            // The suppression only silences the deprecation warning of the target-fragment API,
            // which is the link this dialog is given to its screen.
            @Suppress("DEPRECATION") setTargetFragment(screen, 0)
        }
        dialog.show(launcher.supportFragmentManager, "gesture")
        // Runs the posted fragment transaction and dialog creation, so requireDialog below has a
        // dialog to return.
        shadowOf(Looper.getMainLooper()).idle()
        val list = dialog.requireDialog().findViewById<RecyclerView>(R.id.list)!!
        // RecyclerView creates child rows only during layout. Measuring with unspecified 0 specs
        // and then laying out 1080 by 10000 px leaves room for every handler row to be bound, not
        // just the first screenful.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 10000)
        // The cast assumes every row view is a CheckedTextView; any other row type throws here.
        return dialog to (0 until list.childCount).map { list.getChildAt(it) as CheckedTextView }
    }

    @Test
    fun theDialogListsTheHandlersAndAPickedOneIsSavedAsItsJson() {
        val launcher = Home.launchOnboarded(RuntimeEnvironment.getApplication()) as LawnchairLauncher
        val (dialog, rows) = showDialog(launcher)
        val labels = rows.map { it.text.toString() }
        // Home first and checked (it is the current value); the plain sleep handler is never offered.
        assertEquals("Go home", labels.first())
        assertTrue(rows.first().isChecked)
        assertTrue(labels.toString(), labels.containsAll(listOf("Open app drawer", "Press back", "Open an app")))
        assertFalse(labels.contains("Sleep"))

        // Clicking by label keeps the test independent of row order beyond the first row.
        rows.first { it.text == "Open app drawer" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The saved value is the handler serialized as JSON holding only its class name, with no
        // config for a handler that needs none.
        assertEquals("{\"class\":\"ch.android.launcher.gestures.handlers.OpenDrawerGestureHandler\"}",
            Utilities.getLawnchairPrefs(launcher).sharedPrefs.getString("pref_gesture_swipe_down", null))
        // Passes whether the dialog fragment dropped its dialog or only hid it.
        assertTrue(dialog.dialog == null || !dialog.requireDialog().isShowing)
    }

    @Test
    fun aHandlerWithAConfigActivityIsSavedWithItsConfigOnceThatActivityAnswers() {
        val launcher = Home.launchOnboarded(RuntimeEnvironment.getApplication()) as LawnchairLauncher
        val (dialog, rows) = showDialog(launcher)

        // This handler needs a target app, so the click starts an activity for a result instead of
        // saving straight away.
        rows.first { it.text == "Open an app" }.performClick()
        val picker = shadowOf(launcher).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK_ACTIVITY, picker.intent.action)
        assertTrue(dialog.requireDialog().isShowing)

        // receiveResult hands the picker's answer back to the launcher as if the picker returned
        // RESULT_OK with the chosen component.
        shadowOf(launcher).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().setComponent(ComponentName("com.example.mail", "com.example.mail.Main")))
        shadowOf(Looper.getMainLooper()).idle()

        // The config's target is the component in flattened package/class form. The slash is
        // stored escaped as \/, which the assertion writes as \\/ in Kotlin source.
        assertEquals("{\"class\":\"ch.android.launcher.gestures.handlers.StartAppGestureHandler\"," +
            "\"config\":{\"target\":\"com.example.mail\\/com.example.mail.Main\"}}",
            Utilities.getLawnchairPrefs(launcher).sharedPrefs.getString("pref_gesture_swipe_down", null))
    }
}
