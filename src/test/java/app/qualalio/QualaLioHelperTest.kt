/*
 * Launches the HOME activity with both gesture-hint flags on in remote config. It drives the
 * launcher's state manager and checks the shown flags that the qualaLioManager keeps in the
 * launcher helper's SharedPreferencesDataStore. The first test uses the same prefs object to show
 * that the helper stops reacting to state changes once every hint is seen. The second test
 * installs a recording sidebar page and plays the hints twice: the first play peeks the sidebar
 * and the second adds the swipe-up overlay.
 */
package app.qualalio

import android.app.role.RoleManager
import android.os.Looper
import android.widget.TextView
import androidx.preference.PreferenceManager
import app.launcher.ui.SharedPreferencesDataStore
import ch.android.launcher.instructions.animation.SwipeUpOverlayView
import com.welrovan.android.sidebar.SidebarSlideTest
import com.android.launcher3.Launcher
import com.android.launcher3.LauncherState
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import launcher.LauncherHelper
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

/** The gesture hints follow the HOME activity's states: the swipe-left hint first, the app drawer counts as the swipe-up hint seen. */
@RunWith(RobolectricTestRunner::class)
class QualaLioHelperTest {
    /**
     * Initializes Firebase on the test application and sets both hint flags as remote-config
     * defaults. It returns the application through also.
     */
    private fun bothHintsOn() = RuntimeEnvironment.getApplication().also {
        FirebaseApp.initializeApp(it)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            "platform_plusone_screen_swipe_left_animation_enabled" to true,
            "platform_appdrawer_swipe_up_animation_enabled" to true))
    }

    @Test
    fun appDrawerMarksTheSwipeUpHintAndTheHelperStopsWhenAllHintsAreSeen() {
        val application = bothHintsOn()
        val launcher = Home.launch(application) as Launcher
        // The delegate is cast so the test can read and reset the stored flag directly.
        val prefs = LauncherHelper.getInstance(application).delegate as SharedPreferencesDataStore
        val states = launcher.stateManager

        // Entering ALL_APPS is what writes the app-drawer flag checked next.
        states.goToState(LauncherState.ALL_APPS, true)
        assertTrue(prefs.getBoolean("animation_home_appcontainer_shown", false))
        assertTrue(launcher.qualaLioManager.isSwipeUpShown())
        // The assertion expects animations to report disabled once the swipe-up hint is marked.
        assertFalse(launcher.qualaLioManager.areAnimationsEnabled())

        // with the swipe-left hint seen too, the return home finds nothing left and the helper stops listening
        launcher.qualaLioManager.markAnimationShown(4096)
        // Returning to NORMAL is the state change in which the helper finds no hint left.
        states.goToState(LauncherState.NORMAL, true)
        // The flag is cleared by hand. If the helper still listened, the next ALL_APPS entry would
        // set it again, so a false read shows it no longer reacts.
        prefs.putBoolean("animation_home_appcontainer_shown", false)
        states.goToState(LauncherState.ALL_APPS, true)
        assertFalse(prefs.getBoolean("animation_home_appcontainer_shown", false))
    }

    @Test
    fun theSwipeLeftHintPeeksTheSidebarOnceThenTheSwipeUpHintIsDue() {
        val application = bothHintsOn()
        // Holding the home role and pre-marking the sidebar intro as shown set up the conditions
        // under which the swipe-left hint plays here.
        shadowOf(application.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_HOME)
        PreferenceManager.getDefaultSharedPreferences(application).edit().putBoolean("sidebar_intro_shown", true).commit()
        val launcher = Home.launch(application) as Launcher
        // The page records every slide progress value it is given in moves, which the later check
        // inspects.
        val page = SidebarSlideTest.Page(TextView(launcher))
        launcher.setSidebar(page)
        // Idling lets the newly attached sidebar finish its pending main-thread work before the
        // hint plays.
        shadowOf(Looper.getMainLooper()).idle()

        launcher.playQualaLio()
        // The clock is advanced five seconds so the peek animation runs to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(launcher.qualaLioManager.isPlusOneShown())
        // the sidebar came in partway and went back: it never opened
        assertTrue(page.moves.toString(), page.moves.any { it > 0f } && page.moves.all { it < 0.5f })
        assertFalse(launcher.isSidebarVisible)

        // With the swipe-left hint now seen, a second play shows the swipe-up overlay in the drag
        // layer.
        launcher.playQualaLio()
        assertTrue(Home.visible(launcher.dragLayer).any { it is SwipeUpOverlayView })
    }
}
