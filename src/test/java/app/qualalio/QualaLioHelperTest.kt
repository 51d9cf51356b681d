package app.qualalio

import app.launcher.ui.SharedPreferencesDataStore
import com.android.launcher3.Launcher
import com.android.launcher3.LauncherState
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import launcher.LauncherHelper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.Home

/** Job 12: the gesture-hint helper follows the HOME activity's states: the app drawer counts as the swipe-up hint seen. */
@RunWith(RobolectricTestRunner::class)
class QualaLioHelperTest {
    @Test
    fun appDrawerMarksTheSwipeUpHintAndTheHelperStopsWhenAllHintsAreSeen() {
        val application = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(application)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            "platform_plusone_screen_swipe_left_animation_enabled" to true,
            "platform_appdrawer_swipe_up_animation_enabled" to true))
        val launcher = Home.launch(application) as Launcher
        val prefs = LauncherHelper.getInstance(application).delegate as SharedPreferencesDataStore
        val states = launcher.stateManager

        states.goToState(LauncherState.ALL_APPS, true)
        assertTrue(prefs.getBoolean("animation_home_appcontainer_shown", false))
        assertTrue(launcher.qualaLioManager.isSwipeUpShown())
        assertFalse(launcher.qualaLioManager.areAnimationsEnabled())

        // with the swipe-left hint seen too, the return home finds nothing left and the helper stops listening
        launcher.qualaLioManager.markAnimationShown(4096)
        states.goToState(LauncherState.NORMAL, true)
        prefs.putBoolean("animation_home_appcontainer_shown", false)
        states.goToState(LauncherState.ALL_APPS, true)
        assertFalse(prefs.getBoolean("animation_home_appcontainer_shown", false))
    }
}
