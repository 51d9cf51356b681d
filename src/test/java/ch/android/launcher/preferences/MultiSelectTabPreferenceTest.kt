/*
 * Seeds two drawer tabs in the drawer_folders JSON: Work holds Mail's component and Games is
 * empty. The test then opens Mail's Customise sheet from home and the drawer-tabs dialog from that
 * sheet. The dialog lists tabs in stored order with Mail's tabs checked. Unchecking Work and
 * pressing OK rewrites the JSON with Work's app list emptied.
 */
package ch.android.launcher.preferences

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.android.launcher3.BubbleTextView
import com.android.launcher3.Launcher
import com.android.launcher3.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import start.Home

/** From HOME: an icon's Customise sheet lists the drawer tabs with the app's checked; unchecking one and OK takes the app out of it in the prefs. */
@RunWith(RobolectricTestRunner::class)
class MultiSelectTabPreferenceTest {
    @Test
    fun theTabsDialogTakesTheAppOutOfAnUncheckedTab() {
        val app = RuntimeEnvironment.getApplication()
        Home.install(app, "com.example.mail", "Mail")
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // The escaped slash is valid JSON and reads back as a plain slash between package and
        // activity.
        prefs.edit().putString("drawer_folders",
            """[{"title":"Work","apps":["com.example.mail\/com.example.mail.MainActivity"]},{"title":"Games","apps":[]}]""").commit()
        // commit writes synchronously, so the tabs are stored before the launcher starts.
        val launcher = Home.launch(app) as Launcher
        val icon = Home.visible(launcher.workspace).first { (it as? BubbleTextView)?.text == "Mail" } as BubbleTextView
        icon.performLongClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.string.system_shortcut_customise, 0)
        val sheet = ShadowDialog.getLatestDialog() as AlertDialog
        sheet.findViewById<View>(R.id.drawer_tabs)!!.performClick()

        val tabs = ShadowDialog.getLatestDialog() as AlertDialog
        val list = tabs.listView
        // The list gets a layout pass, exactly 1080 wide and at most 1920 tall, so that it has
        // rows for the item click below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // Each adapter item's string form is the tab title.
        assertEquals(listOf("Work", "Games"), (0 until list.count).map { list.adapter.getItem(it).toString() })
        // Work starts checked because its apps contain Mail, and Games does not.
        assertEquals(listOf(true, false), (0 until list.count).map { list.isItemChecked(it) })
        // Clicking row 0 toggles Work to unchecked.
        shadowOf(list).performItemClick(0)
        tabs.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The write happens on the main looper after OK, so the looper is idled before the pref is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // Only Work's app list changes, and the tab order and titles stay as stored.
        assertEquals("""[{"title":"Work","apps":[]},{"title":"Games","apps":[]}]""", prefs.getString("drawer_folders", null))
    }
}
