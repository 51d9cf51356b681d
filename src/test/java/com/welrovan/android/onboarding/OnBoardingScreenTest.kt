/*
 * Runs OnBoardingScreen with a one-item OnBoardingData passed as the onboarding_data extra. It
 * checks that the first fragment shows the intro item's title and that its button starts the HOME
 * chooser. It also checks that on return with this app as home the screen finishes and onboarding
 * is marked complete.
 */
package com.welrovan.android.onboarding

import android.content.Intent
import launcher.LauncherHelper
import app.onboarding.WelcomeFragment
import app.onboarding2.AppIntroData
import app.onboarding2.FallBackScreenData
import app.onboarding2.IntroScreenItem
import app.onboarding2.OnBoardingData
import app.onboarding2.SetAsDefaultScreenData
import com.android.launcher3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OnBoardingScreenTest {
    @Test
    fun getStartedShowsTheHomeChooserAndEndsOnceThisAppIsHome() {
        val app = RuntimeEnvironment.getApplication()
        // OnBoardingData bundles the intro data with its single item, the set-as-default data and
        // the fallback data.
        val data = OnBoardingData(
            AppIntroData("pp", "tos", arrayListOf(IntroScreenItem("Welcome", 0, "Your calendar", "Swipe"))),
            SetAsDefaultScreenData(0, "Set as default", "One more step"),
            FallBackScreenData("Don't miss out", arrayOf("Calendar"), 0),
        )
        val intent = Intent(app, OnBoardingScreen::class.java).putExtra("onboarding_data", data)
        val controller = Robolectric.buildActivity(OnBoardingScreen::class.java, intent).setup()
        val screen = controller.get()
        // Running the main looper lets the fragment transaction commit before the container is
        // looked up.
        ShadowLooper.idleMainLooper()

        val welcome = screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as WelcomeFragment
        // The action text is the title of the single IntroScreenItem.
        assertEquals("Welcome", welcome.binding.actionText.text.toString())

        // The tap fires an intent with the HOME category, which is the home-app chooser.
        welcome.binding.buttonText.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(shadowOf(screen).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))

        // Back from the chooser with this app (the manifest's only HOME) as the home app.
        controller.pause().resume()
        ShadowLooper.idleMainLooper()
        // The screen finishes and sets is_on_boarding_complete in the data store.
        assertTrue(screen.isFinishing)
        assertTrue(LauncherHelper.getInstance(app).dataStore.getBoolean("is_on_boarding_complete", false))
    }
}
