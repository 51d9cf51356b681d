/*
 * Launches the home screen with one installed app labelled Mail and exercises two long-press
 * paths. A long press on a workspace page toggles that page's screen id in the hiddenPages set of
 * LauncherPrefs and dims the page to 0.3 alpha; a second long press restores both. A long press on
 * the Mail icon opens a popup menu whose customise item shows a dialog, and confirming a new label
 * there renames the icon and stores the label on its WorkspaceItemInfo.
 */
package app.workspace

import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import ch.android.launcher.LauncherPrefs
import com.android.launcher3.BubbleTextView
import com.android.launcher3.Launcher
import com.android.launcher3.R
import com.android.launcher3.WorkspaceItemInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import start.Home

/** From HOME: a page hidden and shown again by long presses; an icon's label customised from its long-press menu. */
@RunWith(RobolectricTestRunner::class)
class WorkspaceCustomiseTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The app is installed before each launch, so the Mail icon can be looked for on the
     * workspace.
     */
    private fun launch(): Launcher {
        Home.install(app, "com.example.mail", "Mail")
        return Home.launch(app) as Launcher
    }

    @Test
    fun aLongPressOnAPageHidesItAndAnotherShowsIt() {
        // workspaceScreens maps screen ids to page views; entry 0 supplies both the page under
        // test and the id expected in hiddenPages.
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
    fun customiseFromAnIconsMenuGivesTheIconTheNewLabel() {
        val launcher = launch()
        // Finds the icon by its label; first throws NoSuchElementException if no visible
        // BubbleTextView reads Mail.
        val icon = Home.visible(launcher.workspace).first { (it as? BubbleTextView)?.text == "Mail" } as BubbleTextView
        icon.performLongClick()
        // The customise action is triggered by its menu item id, which here is the string resource
        // id system_shortcut_customise.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.string.system_shortcut_customise, 0)

        val sheet = ShadowDialog.getLatestDialog() as AlertDialog
        sheet.findViewById<EditText>(android.R.id.edit)!!.setText("Post")
        sheet.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets work posted by the positive button run before the label is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Post", icon.text.toString())
        // The new label is kept both as the text shown and as customTitle on the icon's tag.
        assertEquals("Post", (icon.tag as WorkspaceItemInfo).customTitle)
    }
}
