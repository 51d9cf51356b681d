/*
 * Opens the settings search through the launcher's open-settings gesture, checks that the started
 * intent resolves to SettingsSearchActivity, then builds that activity and types queries into its
 * search field. Clicking a plain result starts SettingsActivity with the preference XML and the
 * preference key as extras. A switch result's switch writes its preference, and a long press on
 * the row toasts the title.
 */
package ch.android.launcher.settings.ui.search

import android.view.ViewGroup
import android.widget.EditText
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import ch.android.launcher.LawnchairLauncher
import ch.android.launcher.gestures.handlers.OpenSettingsGestureHandler
import ch.android.launcher.settings.ui.SettingsActivity
import com.android.launcher3.R
import com.android.launcher3.Utilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.Home

@RunWith(RobolectricTestRunner::class)
class SettingsSearchActivityTest {
    @Test
    fun theOpenSettingsGestureShowsTheSearchWhoseResultsOpenTheirPageOrSetTheirSwitch() {
        val launcher = Home.launchOnboarded(RuntimeEnvironment.getApplication()) as LawnchairLauncher
        OpenSettingsGestureHandler(launcher, null).onGestureTrigger(launcher.gestureController, null)
        val started = shadowOf(launcher).nextStartedActivity
        // Resolving through the package manager gives the class that would receive the intent;
        // that name is then set on the intent so Robolectric builds this exact activity.
        val target = launcher.packageManager.resolveActivity(started, 0)!!.activityInfo.name
        assertEquals(SettingsSearchActivity::class.java.name, target)
        val search = Robolectric.buildActivity(SettingsSearchActivity::class.java, started.setClassName(launcher, target))
            .setup().get()
        val list = search.findViewById<RecyclerView>(R.id.list)!!
        // The field is taken as the first child of the list's parent, so this relies on that
        // layout order.
        val field = (list.parent as ViewGroup).getChildAt(0) as EditText
        fun rows(query: String): List<android.view.View> {
            field.setText(query)
            // Measuring with 0, an unspecified spec, and laying out at 1080 by 2000 makes the
            // RecyclerView attach rows for the new results; without a layout, childCount would
            // stay 0.
            list.measure(0, 0)
            list.layout(0, 0, 1080, 2000)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }

        // A plain result opens its page at that setting.
        val grid = rows("GRID").single()
        grid.performClick()
        val page = shadowOf(search).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, page.component!!.className)
        // The page to open travels as content_res_id and the preference to scroll to as
        // :settings:fragment_args_key; pref_gridSize is the GRID match.
        assertEquals(R.xml.lawnchair_desktop_preferences, page.getIntExtra("content_res_id", 0))
        assertEquals("pref_gridSize", page.getStringExtra(":settings:fragment_args_key"))

        // A switch preference's result carries its switch, which writes the setting; a long press shows the title.
        val label = rows("custom").single()
        val switch = label.findViewById<ViewGroup>(android.R.id.widget_frame)!!.getChildAt(0) as Switch
        switch.performClick()
        // The switch writes straight into the shared preferences behind getLawnchairPrefs, so the
        // value is visible without reopening anything.
        assertTrue(Utilities.getLawnchairPrefs(search).sharedPrefs.getBoolean("pref_customLabelColor", false))
        assertTrue(label.performLongClick())
        assertEquals("Custom drawer label colour", ShadowToast.getTextOfLatestToast())
    }
}
