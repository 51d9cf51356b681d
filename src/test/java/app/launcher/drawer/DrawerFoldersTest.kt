/*
 * Runs one end-to-end scenario. Two apps are installed and a folder "Work" is seeded as JSON in
 * the default shared preferences. A click on a settings search result starts SettingsActivity, and
 * its folder preference opens the folder list. The list is laid out, a row opens the editor
 * dialog, and the dialog's apps row starts the picker. The picker's order, the row summary after
 * the picker closes and the JSON written back once settings is paused are each asserted in turn,
 * so every step depends on the one before it.
 */
package app.launcher.drawer

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.launcher.listeners.LauncherClickListener
import app.launcher.selection.SelectionContent
import ch.android.launcher.preferences.SelectableAppsActivity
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
import org.robolectric.shadows.ShadowDialog
import start.Home

/** From HOME: the drawer settings open the folder tabs page; a folder's editor picks its apps in SelectableAppsActivity and leaving the page saves them. */
@RunWith(RobolectricTestRunner::class)
class DrawerFoldersTest {
    @Test
    fun aFoldersAppsArePickedAndSaved() {
        val app = RuntimeEnvironment.getApplication()
        Home.install(app, "com.example.mail", "Mail")
        Home.install(app, "com.example.maps", "Maps")
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("drawer_folders", """[{"title":"Work","apps":[]}]""").commit()
        val launcher = Home.launchOnboarded(app)

        val entry = SearchResultsAdapter.SearchEntry("Folders", "pref_drawerFolders",
            SearchResultsAdapter.Preview("App drawer", R.xml.lawnchair_drawer_preferences, false))
        val result = SettingsSearchActivity.SettingsSearchAdapter.ResultHolder(View(launcher))
        LauncherClickListener(2, result, entry).onClick(result.itemView)
        // Robolectric only records started activities, so the recorded intent is built into a real
        // SettingsActivity here, and setup() takes it through create, start and resume.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
        val page = settings.get().supportFragmentManager.findFragmentById(android.R.id.content) as PreferenceFragmentCompat
        page.findPreference<Preference>("pref_drawerFolders")!!.performClick()
        // Idling the main looper commits the fragment transaction from the preference click, so
        // the content fragment read next is the folder page and not the drawer page.
        shadowOf(Looper.getMainLooper()).idle()

        // A RecyclerView creates no child views until it is measured and laid out; the exact 1080
        // by 1920 specs give it a phone screen's room.
        val list = settings.get().supportFragmentManager.findFragmentById(android.R.id.content)!!.requireView() as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Child 2 is the row whose click opens the editor for the seeded folder; the two rows
        // before it carry no folder data.
        list.getChildAt(2).performClick()
        val editor = ShadowDialog.getLatestDialog() as AlertDialog
        val appsRow = editor.findViewById<View>(R.id.group_apps)!!
        appsRow.performClick()

        // The picker intent is recorded on the settings activity that hosts the dialog, so it is
        // read from that activity's shadow.
        val picker = Robolectric.buildActivity(SelectableAppsActivity::class.java, shadowOf(settings.get()).nextStartedActivity).setup().get()
        val choices = picker.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as SelectionContent
        // The adapter lists the two installed apps by label, in the order Mail, Maps.
        assertEquals(listOf("Mail", "Maps"), (0 until choices.count).map { choices.adapter.getItem(it) })
        // Position 1 is Maps, which is why the saved JSON ends up holding the maps component.
        shadowOf(choices).performItemClick(1)
        picker.finish()
        // Finishing the picker and idling delivers its result to the editor, which updates the row
        // summary to the count of picked apps: here one.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1 apps", appsRow.findViewById<TextView>(R.id.summary)!!.text.toString())

        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Pausing the settings activity is what writes the folders back; the expected JSON escapes
        // the slash in package/activity as \/.
        settings.pause()
        assertEquals("""[{"title":"Work","apps":["com.example.maps\/com.example.maps.MainActivity"]}]""",
            PreferenceManager.getDefaultSharedPreferences(app).getString("drawer_folders", null))
    }
}
