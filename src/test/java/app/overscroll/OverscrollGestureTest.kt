package app.overscroll

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import ch.android.launcher.LawnchairLauncher
import ch.android.launcher.gestures.handlers.OpenDrawerGestureHandler
import com.android.launcher3.LauncherState
import com.android.launcher3.WorkspaceItemInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Home

@RunWith(RobolectricTestRunner::class)
class OverscrollGestureTest {
    @Test
    fun swipingUpAnIconWithASwipeUpActionRunsThatHandler() {
        val context = RuntimeEnvironment.getApplication()
        Home.install(context, "com.example.mail", "Mail")
        val launcher = Home.launch(context) as LawnchairLauncher
        val icon = launcher.workspace.workspaceScreens[0].shortcutsAndWidgets.getChildAt(0)
        (icon.tag as WorkspaceItemInfo).setSwipeUpAction(launcher, OpenDrawerGestureHandler(launcher, null).toString())

        val pos = IntArray(2).also { icon.getLocationOnScreen(it) }
        val x = pos[0] + icon.width / 2f
        val y = pos[1] + icon.height / 2f
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, dy: Float) = launcher.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, action, x, y + dy, 0))
        touch(MotionEvent.ACTION_DOWN, 0f)
        assertTrue(touch(MotionEvent.ACTION_MOVE, -150f))
        assertTrue(icon.translationY < 0)
        assertTrue(touch(MotionEvent.ACTION_UP, -200f))
        shadowOf(Looper.getMainLooper()).idle()

        // The overlay was placed over the icon and the chosen handler ran: the drawer state.
        assertEquals(icon.width, launcher.overlayView().layoutParams.width)
        assertTrue(launcher.isInState(LauncherState.ALL_APPS))
    }
}
