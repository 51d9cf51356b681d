/*
 * Installs one app on a launched LawnchairLauncher and works through the first workspace icon's
 * long-press menu, Customise and the swipe-up row into GestureSettingsDialog. There "Open app
 * drawer" is picked and stored as the item's swipeUpAction. A synthetic down, move and up sequence
 * on the icon then checks four things: the icon follows the finger, the overlay takes the icon's
 * width, the launcher reaches ALL_APPS, and no new popup menu appears afterwards.
 */
package app.overscroll

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.gesture2.GestureSettingsDialog
import ch.android.launcher.LawnchairLauncher
import ch.android.launcher.gestures.handlers.OpenDrawerGestureHandler
import com.android.launcher3.LauncherState
import com.android.launcher3.R
import com.android.launcher3.WorkspaceItemInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import start.Home
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OverscrollGestureTest {
    @Test
    fun aSwipeUpActionPickedInTheCustomiseSheetRunsWhenTheIconIsSwipedUpAndItsMenuStaysShut() {
        val context = RuntimeEnvironment.getApplication()
        Home.install(context, "com.example.mail", "Mail")
        val launcher = Home.launch(context) as LawnchairLauncher
        // The first child of the first workspace screen is the icon that the whole test acts on.
        val icon = launcher.workspace.workspaceScreens[0].shortcutsAndWidgets.getChildAt(0)

        // The icon's menu, Customise, Swipe up: the gesture dialog lists the handlers; "Open app drawer" is picked.
        icon.performLongClick()
        // The menu item's id is the string resource id, so the Customise entry is triggered by
        // R.string.system_shortcut_customise.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.string.system_shortcut_customise, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(R.id.swipe_up_action)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val gestures = launcher.supportFragmentManager.findFragmentByTag("gesture") as GestureSettingsDialog
        val list = gestures.requireDialog().findViewById<RecyclerView>(R.id.list)!!
        // measure(0, 0) is an UNSPECIFIED measure, and a 10000-pixel-tall layout lets every
        // handler row be created so the wanted one can be found.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 10000)
        (0 until list.childCount).map { list.getChildAt(it) as CheckedTextView }.first { it.text == "Open app drawer" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The stored swipeUpAction is compared with the toString of a new
        // OpenDrawerGestureHandler, which serves as the expected value.
        assertEquals(OpenDrawerGestureHandler(launcher, null).toString(), (icon.tag as WorkspaceItemInfo).swipeUpAction)

        val pos = IntArray(2).also { icon.getLocationOnScreen(it) }
        val x = pos[0] + icon.width / 2f
        val y = pos[1] + icon.height / 2f
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // All three events share the down time t and use t + 10 as their event time; only the
        // action and the vertical offset change.
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, dy: Float) = launcher.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, action, x, y + dy, 0))
        touch(MotionEvent.ACTION_DOWN, 0f)
        // A move of 150 pixels upward must be consumed by the launcher, and the next line checks
        // that it drags the icon upward too.
        assertTrue(touch(MotionEvent.ACTION_MOVE, -150f))
        assertTrue(icon.translationY < 0)
        // The finger is released 200 pixels above the icon's centre, which ends the swipe that
        // triggers the stored handler.
        assertTrue(touch(MotionEvent.ACTION_UP, -200f))
        shadowOf(Looper.getMainLooper()).idle()

        // The overlay was placed over the icon and the chosen handler ran: the drawer state.
        assertEquals(icon.width, launcher.overlayView().layoutParams.width)
        assertTrue(launcher.isInState(LauncherState.ALL_APPS))
        // The gesture cancelled the icon's touch: its long-press menu does not open after the swipe.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // assertSame passes only when the latest popup menu is still the one from before the
        // swipe.
        assertSame(menu, ShadowPopupMenu.getLatestPopupMenu())
    }
}
