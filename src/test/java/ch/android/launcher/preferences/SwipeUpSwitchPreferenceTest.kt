/*
 * Opens the desktop settings page from an onboarded home through a settings search entry for
 * pref_swipeUpToSwitchApps. It lays out the preference list so rows exist, then finds the row by
 * its title and taps it. LauncherPrefs must then report the setting as true.
 */
package ch.android.launcher.preferences

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceFragmentCompat
import app.launcher.listeners.LauncherClickListener
import ch.android.launcher.LauncherPrefs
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

/** From HOME: without WRITE_SECURE_SETTINGS, a tap on the desktop page's swipe-up switch writes the launcher pref. */
@RunWith(RobolectricTestRunner::class)
class SwipeUpSwitchPreferenceTest {
    @Test
    fun aTapOnTheSwitchWritesTheLauncherPref() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Home.launchOnboarded(app)
        val entry = SearchResultsAdapter.SearchEntry("Swipe up to switch apps", "pref_swipeUpToSwitchApps",
            SearchResultsAdapter.Preview("Desktop", R.xml.lawnchair_desktop_preferences, true))
        val result = SettingsSearchActivity.SettingsSearchAdapter.ResultHolder(View(launcher))
        // The listener starts SettingsActivity, which is only recorded, so the next line builds
        // the activity from the recorded intent.
        LauncherClickListener(2, result, entry).onClick(result.itemView)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val list = (settings.supportFragmentManager.findFragmentById(android.R.id.content) as PreferenceFragmentCompat).listView
        // Only bound rows are children of the RecyclerView, so the target row has to fit within
        // this 1080 by 1920 layout to be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Idling after layout runs posted updates so the rows are settled before the search by
        // title.
        shadowOf(Looper.getMainLooper()).idle()

        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(android.R.id.title)?.text == "Swipe up to switch apps" }
        // One tap on the row toggles the switch from off to on.
        row.performClick()
        // The value is read through LauncherPrefs, so the check covers the key and storage the
        // launcher itself reads.
        assertEquals(true, LauncherPrefs.getInstance(app).swipeUpToSwitchApps)
    }
}
