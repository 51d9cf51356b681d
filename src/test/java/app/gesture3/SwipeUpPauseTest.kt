/*
 * Sends a synthetic swipe up, starting 20 px above the workspace bottom, through the launcher's
 * dispatchTouchEvent. It then advances the Robolectric main looper clock to see when the pause
 * turns into the overview state. All events share one down time t and differ only in event time,
 * so the moves arrive at a steady 10 ms cadence. After the overview is checked, a tap brings the
 * launcher back to the normal state.
 */
package app.gesture3

import android.content.pm.ActivityInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import ch.android.launcher.LawnchairLauncher
import com.android.launcher3.LauncherState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Home
import java.time.Duration

/** A swipe up over HOME that stops: the motion-pause detector reports the pause and HOME shows the overview. */
@RunWith(RobolectricTestRunner::class)
class SwipeUpPauseTest {
    @Test
    fun aSwipeUpThatPausesOpensTheOverviewAndATapLeavesIt() {
        val context = RuntimeEnvironment.getApplication()
        Home.install(context, "com.example.mail", "Mail")
        val launcher = Home.launch(context) as LawnchairLauncher
        val x = launcher.workspace.width / 2f
        val y = launcher.workspace.height - 20f
        val t = SystemClock.uptimeMillis()
        // Each event lands at x, y + dy with event time t + dt; obtain's last argument 0 is the
        // meta state.
        fun touch(action: Int, dt: Long, dy: Float) =
            launcher.dispatchTouchEvent(MotionEvent.obtain(t, t + dt, action, x, y + dy, 0))
        touch(MotionEvent.ACTION_DOWN, 0, 0f)
        // Three moves of 100 px each, 10 ms apart, give an upward speed of 10 px per ms.
        touch(MotionEvent.ACTION_MOVE, 10, -100f)
        touch(MotionEvent.ACTION_MOVE, 20, -200f)
        touch(MotionEvent.ACTION_MOVE, 30, -300f)

        // Still moving fast: no pause until the finger has stood still for the pause time (300 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        assertTrue(launcher.isInState(LauncherState.NORMAL))
        // 250 + 60 = 310 ms of idle time passes the 300 ms pause time, so the overview is now
        // expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60))
        assertTrue(launcher.isInState(LauncherState.OVERVIEW))
        // The test expects the overview to shrink the workspace to 0.7 of its scale and to lock
        // the screen orientation while it shows.
        assertEquals(0.7f, launcher.workspace.scaleX, 0.001f)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, launcher.requestedOrientation)
        // Ends the swipe gesture at the paused position, so the next DOWN starts a fresh gesture.
        touch(MotionEvent.ACTION_UP, 400, -300f)

        // A tap leaves the overview.
        touch(MotionEvent.ACTION_DOWN, 500, -300f)
        touch(MotionEvent.ACTION_UP, 550, -300f)
        assertTrue(launcher.isInState(LauncherState.NORMAL))
        // Leaving the overview undoes both changes: the workspace returns to full scale and the
        // orientation is unlocked.
        assertEquals(1f, launcher.workspace.scaleX, 0.001f)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, launcher.requestedOrientation)
    }
}
