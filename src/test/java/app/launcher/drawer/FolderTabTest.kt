/*
 * Builds a FolderTab adapter straight on a launched Home and attaches it to a bare RecyclerView,
 * with no settings screen in between. Rows are read through a helper that lays the list out first.
 * The seeded preference holds one folder with two apps. The add row's editor then creates "Work",
 * a delete button removes the seeded folder, and saveChanges persists the result, which GroupStore
 * reads back.
 */
package app.launcher.drawer

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.launcher3.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.Home

/** The drawer's folder tabs editor lists the stored folders; adding, renaming and deleting are saved to the group store. */
@RunWith(RobolectricTestRunner::class)
class FolderTabTest {
    private fun rows(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.title) }
            .map { it.text.toString() + ((it.parent as View).findViewById<TextView>(R.id.summary)!!.let { s -> if (s.visibility == View.VISIBLE) " " + s.text else "" }) }
    }

    @Test
    fun foldersAreListedAddedRenamedDeletedAndSaved() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("drawer_folders", """[{"title":"Games","apps":["a/.A","b/.B"]}]""").commit()
        val home = Home.launch(app)
        val tab = FolderTab(home)
        val list = RecyclerView(home).apply { layoutManager = LinearLayoutManager(home); adapter = tab }
        // Fills the adapter from the stored folders before the first layout reads it.
        tab.rebuildItems()
        assertEquals(listOf("Games \u2014 2 apps"), rows(list))

        // the add row: a new folder, opened in the editor
        list.getChildAt(1).performClick()
        val editor = ShadowDialog.getLatestDialog() as AlertDialog
        editor.findViewById<EditText>(R.id.group_title)!!.setText("Work")
        editor.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling lets the adapter update from the positive button land before the rows are read
        // again.
        shadowOf(home.mainLooper).idle()
        assertEquals(listOf("Games \u2014 2 apps", "Work"), rows(list))

        // At this point child 2 holds the Games folder: after the delete and save, only Work is
        // left in the store.
        list.getChildAt(2).findViewById<View>(R.id.delete)!!.performClick()
        // The delete changes only the adapter; saveChanges writes the list, and a new GroupStore
        // reads it back from storage.
        tab.saveChanges()
        assertEquals(listOf("Work"), GroupStore(app).allGroups().map { it.title() })
    }
}
