/*
 * Covers two delayed actions of the launcher activity. The first test installs one app and gives
 * its first workspace icon a swipe-up action serialized from StartAppSearchGestureHandler. It then
 * swipes up from the icon's centre with dispatched touch events. The launcher is expected to end
 * in ALL_APPS and start an app search activity in its own package. The second test asks
 * SwipeUpOverlayView to show for home and checks that no floating view opens until the looper
 * clock has moved on 50 ms.
 */
package app.launcher.actions

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import ch.android.launcher.LawnchairLauncher
import ch.android.launcher.gestures.handlers.StartAppSearchGestureHandler
import com.android.launcher3.WorkspaceItemInfo
import ch.android.launcher.instructions.animation.SwipeUpOverlayView
import com.android.launcher3.AbstractFloatingView
import com.android.launcher3.Launcher
import com.android.launcher3.LauncherState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Home
import java.time.Duration

/** The launcher's deferred actions: the app search once the drawer is open (an item's "Search apps" swipe-up action), and the swipe-up hint 50 ms after it is asked for. */
@RunWith(RobolectricTestRunner::class)
class LauncherActionTaskTest {
    @Test
    fun theAppSearchSwipeUpActionOpensTheDrawerThenTheAppSearch() {
        val context = RuntimeEnvironment.getApplication()
        Home.install(context, "com.example.mail", "Mail")
        val launcher = Home.launchOnboarded(context) as LawnchairLauncher
        // Assumes the single installed app takes the first slot on the first workspace screen.
        val icon = launcher.workspace.workspaceScreens[0].shortcutsAndWidgets.getChildAt(0)
        (icon.tag as WorkspaceItemInfo).setSwipeUpAction(launcher, StartAppSearchGestureHandler(launcher, null).toString())

        // getLocationOnScreen gives the icon's top-left corner, so the touches land at its centre
        // plus dy.
        val pos = IntArray(2).also { icon.getLocationOnScreen(it) }
        val t = SystemClock.uptimeMillis()
        // All three events share event time t + 10; only their y offset differs, 0, then -150,
        // then -200 px.
        fun touch(action: Int, dy: Float) = launcher.dispatchTouchEvent(
            MotionEvent.obtain(t, t + 10, action, pos[0] + icon.width / 2f, pos[1] + icon.height / 2f + dy, 0))
        touch(MotionEvent.ACTION_DOWN, 0f)
        touch(MotionEvent.ACTION_MOVE, -150f)
        touch(MotionEvent.ACTION_UP, -200f)
        // Drains the main looper, so the search start that follows the drawer opening has run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(launcher.isInState(LauncherState.ALL_APPS))
        val search = shadowOf(launcher).nextStartedActivity
        assertEquals(Intent.ACTION_SEARCH, search.action)
        // The search intent is limited to the launcher's own package.
        assertEquals(launcher.packageName, search.`package`)
    }

    @Test
    fun theDelayedSwipeUpHintIsShownAfter50Ms() {
        val launcher = Home.launchOnboarded(RuntimeEnvironment.getApplication()) as Launcher
        SwipeUpOverlayView.showForHomeIfNeeded(launcher, true)
        // Right after the call nothing is open, so the hint is posted rather than shown at once.
        assertNull(AbstractFloatingView.getTopOpenView<AbstractFloatingView>(launcher))

        // Advances the main looper clock by exactly 50 ms, enough for the posted hint to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertTrue(AbstractFloatingView.getTopOpenView<AbstractFloatingView>(launcher) is SwipeUpOverlayView)
    }
}
