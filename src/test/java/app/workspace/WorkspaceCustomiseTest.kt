package app.workspace

import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import ch.android.launcher.LauncherPrefs
import com.android.launcher3.BubbleTextView
import com.android.launcher3.Launcher
import com.android.launcher3.ItemInfo
import com.android.launcher3.WorkspaceItemInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.google.android.apps.nexuslauncher.CustomBottomSheet
import start.Home

/** Job 9 from HOME: a page hidden and shown again by long presses; an icon's label customised in its sheet. */
@RunWith(RobolectricTestRunner::class)
class WorkspaceCustomiseTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun launch(): Launcher {
        Home.install(app, "com.example.mail", "Mail")
        return Home.launch(app) as Launcher
    }

    @Test
    fun aLongPressOnAPageHidesItAndAnotherShowsIt() {
        val pages = launch().workspace.workspaceScreens
        val page = pages.valueAt(0)
        val screenId = pages.keyAt(0)

        page.performLongClick()
        assertEquals(setOf(screenId), LauncherPrefs.getInstance(app).hiddenPages)
        assertEquals(0.3f, page.alpha)
        page.performLongClick()
        assertEquals(emptySet<Int>(), LauncherPrefs.getInstance(app).hiddenPages)
        assertEquals(1f, page.alpha)
    }

    @Test
    fun theCustomiseSheetGivesAHomeIconTheNewLabel() {
        val launcher = launch()
        val icon = Home.visible(launcher.workspace).first { (it as? BubbleTextView)?.text == "Mail" } as BubbleTextView
        // as the long-press menu's Customise entry (LauncherClickListener, action 0) opens it
        CustomBottomSheet.show(launcher, icon.tag as ItemInfo)

        val sheet = ShadowDialog.getLatestDialog() as AlertDialog
        sheet.findViewById<EditText>(android.R.id.edit)!!.setText("Post")
        sheet.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Post", icon.text.toString())
        assertEquals("Post", (icon.tag as WorkspaceItemInfo).customTitle)
    }
}
