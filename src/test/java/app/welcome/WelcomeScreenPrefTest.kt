package app.welcome

import android.app.Application
import app.onboarding.ScreenType
import launcher.LauncherHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The welcome onboarding stores the screen reached under Onboarding_screen_pref in the launcher's store. */
@RunWith(RobolectricTestRunner::class)
class WelcomeScreenPrefTest {
    @Test
    fun theScreenReachedIsStoredWhereThePluEventReadsIt() {
        val app = RuntimeEnvironment.getApplication() as Application
        val viewModel = WelcomeOnBoardingViewModel(app)
        viewModel.setScreenType(ScreenType.SETTING_SCREEN_FROM_WELCOME)
        var stored: String? = null
        repeat(500) {
            if (stored == null) {
                Thread.sleep(20)
                ShadowLooper.idleMainLooper()
                stored = LauncherHelper.getInstance(app).preferences.getString("Onboarding_screen_pref", null)
            }
        }
        assertEquals(ScreenType.SETTING_SCREEN_FROM_WELCOME.screenName, stored)
    }
}
