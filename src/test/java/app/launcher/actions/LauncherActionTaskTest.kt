package app.launcher.actions

import android.content.Intent
import android.os.Looper
import ch.android.launcher.globalsearch.providers.AppSearchSearchProvider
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

/** The launcher's deferred actions: the app search once the drawer is open, and the swipe-up hint 50 ms after it is asked for. */
@RunWith(RobolectricTestRunner::class)
class LauncherActionTaskTest {
    @Test
    fun theAppSearchProviderOpensTheDrawerThenTheAppSearch() {
        val launcher = Home.launch(RuntimeEnvironment.getApplication()) as Launcher
        AppSearchSearchProvider(launcher).startSearch()

        assertTrue(launcher.isInState(LauncherState.ALL_APPS))
        val search = shadowOf(launcher).nextStartedActivity
        assertEquals(Intent.ACTION_SEARCH, search.action)
        assertEquals(launcher.packageName, search.`package`)
    }

    @Test
    fun theDelayedSwipeUpHintIsShownAfter50Ms() {
        val launcher = Home.launch(RuntimeEnvironment.getApplication()) as Launcher
        SwipeUpOverlayView.showForHomeIfNeeded(launcher, true)
        assertNull(AbstractFloatingView.getTopOpenView<AbstractFloatingView>(launcher))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertTrue(AbstractFloatingView.getTopOpenView<AbstractFloatingView>(launcher) is SwipeUpOverlayView)
    }
}
