package com.welrovan.android.sidebar

import android.content.Intent
import android.graphics.Typeface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.net.Uri
import ch.android.launcher.LawnchairLauncher
import com.android.launcher3.Launcher
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Home
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SidebarSlideTest {

    /** A page the HOME activity hosts in its sidebar, recording what the overlay tells it. */
    class Page(private val view: View) : SidebarView {
        /**
         * Each visibility change is recorded in order, so a single open and close gives [true,
         * false].
         */
        val visibility = mutableListOf<Boolean>()
        val actions = mutableListOf<Intent>()
        val moves = mutableListOf<Float>()
        /**
         * Holds the host passed to setSidebarHost, or null until the launcher sets one.
         */
        var host: SidebarHost? = null
        override fun onSidebarResume() {}
        override fun getThumbnailView() = view
        override fun getView() = view
        override fun setSidebarHost(sidebarHost: SidebarHost) { host = sidebarHost }
        override fun onGlobalFontChanged(typeFace: Typeface) {}
        override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {}
        override fun getFlavourColor() = 0
        override fun onActivityResume() {}
        override fun onActivityPause() {}
        override fun onActivityDestroy() {}
        /**
         * Returning true means the page claims every back press.
         */
        override fun canProcessBack() = true
        override fun onSidebarVisibilityChanged(visible: Boolean) { visibility += visible }
        override fun getWelcomeSplashScreenIntent() = Intent()
        override fun handleSidebarActionIntent(intent: Intent) { actions += intent }
        override fun onSidebarMove(offset: Float) { moves += offset }
    }

    /**
     * Each event starts and happens at the current uptime, at the given x, at y 200 and with no
     * meta state.
     */
    private fun touch(launcher: Launcher, action: Int, x: Float) {
        val now = SystemClock.uptimeMillis()
        launcher.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 200f, 0))
    }

    @Test
    fun aSwipeFromTheLeftEdgeSlidesTheSidebarInOverHomeAndBackCloses() {
        val context = RuntimeEnvironment.getApplication()
        val launcher = Home.launch(context) as Launcher
        val page = Page(TextView(launcher).apply { text = "Calendar page" })
        launcher.setSidebar(page)
        shadowOf(Looper.getMainLooper()).idle()
        // Before the swipe the page is not shown, even though it is already set as the sidebar.
        assertFalse(Home.visibleTexts(launcher.window.decorView).contains("Calendar page"))

        val width = launcher.window.decorView.width.toFloat()
        // The gesture starts 5 px from the left edge, moves to 40% of the width and lifts at 70%.
        // For a 1000 px window that is x 5, then 400, then 700.
        touch(launcher, MotionEvent.ACTION_DOWN, 5f)
        touch(launcher, MotionEvent.ACTION_MOVE, width * 0.4f)
        touch(launcher, MotionEvent.ACTION_UP, width * 0.7f)
        // Advancing the looper by a second lets the slide finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(launcher.isSidebarVisible)
        assertTrue(Home.visibleTexts(launcher.window.decorView).contains("Calendar page"))
        // A translationX of 0 on the page's parent means the sidebar has slid fully in.
        assertEquals(0f, (page.getView().parent as View).translationX)
        assertEquals(page, launcher.sidebar)

        launcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(launcher.isSidebarVisible)
        // The page saw exactly one show and then one hide.
        assertEquals(listOf(true, false), page.visibility)
    }

    @Test
    fun homesOwnPageIsLaidOutByTheSwipe() {
        // launchOnboarded is used and no Page is set, so the sidebar holds home's own page.
        val launcher = Home.launchOnboarded(RuntimeEnvironment.getApplication()) as Launcher
        shadowOf(Looper.getMainLooper()).idle()
        val width = launcher.window.decorView.width
        touch(launcher, MotionEvent.ACTION_DOWN, 5f)
        // A down at the edge and an up at 70% of the width is enough to open the sidebar, with no
        // move in between.
        touch(launcher, MotionEvent.ACTION_UP, width * 0.7f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(launcher.isSidebarVisible)
        val page = launcher.sidebar.getView()
        // The sidebar page is as wide as the window and has a non-zero height.
        assertEquals(width, page.width)
        assertTrue(page.height > 0)
    }

    @Test
    fun aReminderLinkToTheMinusOnePageOpensTheSidebarAndHandsItTheLink() {
        val context = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("calendarhome://minusone"))
            .putExtra("show_sidebar_direct", true).putExtra("event_id", 7)
        // The manifest's filter routes the minus-one link to LawnchairLauncher.
        assertEquals(LawnchairLauncher::class.java.name, context.packageManager.resolveActivity(link, 0)?.activityInfo?.name)

        val controller = Robolectric.buildActivity(LawnchairLauncher::class.java).setup()
        val page = Page(TextView(controller.get()).apply { text = "Calendar page" })
        controller.get().setSidebar(page)
        shadowOf(Looper.getMainLooper()).idle()
        // newIntent delivers the link to the running launcher as onNewIntent.
        controller.newIntent(link)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(controller.get().isSidebarVisible)
        // The page received exactly one action intent, and it carries the link's event_id of 7.
        assertEquals(7, page.actions.single().getIntExtra("event_id", 0))
    }
}
