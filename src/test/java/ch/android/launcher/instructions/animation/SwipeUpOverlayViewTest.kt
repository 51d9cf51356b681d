/*
 * Sets remote-config defaults so that only the app-drawer swipe-up hint is on, marks the sidebar
 * intro as already shown, and launches home. playQualaLio then opens the hint as the top floating
 * view. The test checks that the hint is attached and visible, shows the swipe-up title, and is
 * recorded as shown by qualaLioManager. One touch down on the hint moves the launcher into
 * ALL_APPS and closes every floating view.
 */
package ch.android.launcher.instructions.animation

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.launcher.ui.SharedPreferencesDataStore
import com.android.launcher3.AbstractFloatingView
import com.android.launcher3.Launcher
import com.android.launcher3.LauncherState
import com.android.launcher3.R
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import launcher.LauncherHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Home

/** The swipe-up gesture hint: HOME's hint helper asks for it and the overlay is drawn until a touch opens the drawer. */
@RunWith(RobolectricTestRunner::class)
class SwipeUpOverlayViewTest {
    @Test
    fun theDueSwipeUpHintIsDrawnAndATouchOpensTheDrawer() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            "platform_plusone_screen_swipe_left_animation_enabled" to false,
            "platform_appdrawer_swipe_up_animation_enabled" to true))
        (LauncherHelper.getInstance(app).delegate as SharedPreferencesDataStore).putBoolean("sidebar_intro_shown", true)
        val launcher = Home.launch(app) as Launcher

        launcher.playQualaLio()
        // The hint is looked up only after the main looper has run the work that playQualaLio
        // posted.
        shadowOf(Looper.getMainLooper()).idle()

        val hint = AbstractFloatingView.getTopOpenView<AbstractFloatingView>(launcher) as SwipeUpOverlayView
        assertTrue(hint.isAttachedToWindow)
        assertEquals(View.VISIBLE, hint.container.visibility)
        assertEquals(app.getString(R.string.swipe_up_hint), hint.findViewById<TextView>(R.id.title)!!.text.toString())
        // The manager must record the hint as shown once it is on screen.
        assertTrue(launcher.qualaLioManager.isSwipeUpShown())

        val t = SystemClock.uptimeMillis()
        // A lone ACTION_DOWN is enough; no move or up event is sent before the state check.
        hint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        assertTrue(launcher.isInState(LauncherState.ALL_APPS))
        // No floating view stays open once the drawer state is reached.
        assertNull(AbstractFloatingView.getTopOpenView<AbstractFloatingView>(launcher))
    }
}
