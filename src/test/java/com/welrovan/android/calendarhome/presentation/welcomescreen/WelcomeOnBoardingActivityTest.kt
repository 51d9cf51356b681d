/*
 * Drives the welcome onboarding flow that HOME starts. startHome launches HOME, gathers the
 * intents it starts, and the tests build WelcomeOnBoardingActivity from the one aimed at it. The
 * first test installs an analytics listener that records event names. It then walks through the
 * banners, "get started" (a HOME chooser intent), the fallback page after another app becomes
 * home, the terms tab and "no", which ends the flow. The second test returns from the chooser with
 * this app still home and expects the flow to end at once. waitForEvent and storedScreen poll the
 * recorded events and the stored screen preference.
 */
package com.welrovan.android.calendarhome.presentation.welcomescreen

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import app.analytics.AnalyticsEvent
import app.analytics.EventRegistry
import app.analytics.EventSender
import androidx.test.platform.app.InstrumentationRegistry
import app.onboarding.ui.OnboardingBannerFragment
import app.ui.fallback.FallbackPageFragment
import ch.android.launcher.LawnchairLauncher
import com.android.launcher3.R
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import launcher.LauncherHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Home
import java.util.Collections

/** Job J9b: HOME opens the calendar sidebar's welcome screen (second onboarding flow) until it ends; its banners, fallback and buttons. */
@RunWith(RobolectricTestRunner::class)
class WelcomeOnBoardingActivityTest {
    /**
     * The Robolectric application, shared by every helper and both tests.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Synchronized because the listener's send fills it while waitForEvent reads it. Entries are
     * nullable because an event's name may be null.
     */
    private val events = Collections.synchronizedList(mutableListOf<String?>())
    /**
     * Set by startHome and used later to deliver a second HOME intent to the same activity.
     */
    private lateinit var home: Activity

    /**
     * Runs the main looper up to 500 times with 20 ms pauses, about ten seconds, returning as soon
     * as the name has been recorded. Otherwise it fails the test with the missing name.
     */
    private fun waitForEvent(name: String) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (name in events) return
            Thread.sleep(20)
        }
        error("no $name")
    }

    /** Starts HOME and returns the activities it starts within a second. */
    private fun startHome(): List<Intent> {
        // Launches HOME and drains the started-activity queue 40 times with 25 ms sleeps, about
        // one second. generateSequence stops at the first null, so each round takes every intent
        // queued so far.
        home = Home.launch(app)
        val started = mutableListOf<Intent>()
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            started += generateSequence { shadowOf(app).nextStartedActivity }
            Thread.sleep(25)
        }
        return started
    }

    /** Another app now answers HOME, as when the user picks it in the chooser. */
    private fun anotherHomeApp() {
        // Adds an activity with a HOME/DEFAULT filter and disables LawnchairLauncher, so this app
        // no longer answers HOME.
        val other = ComponentName("com.example.home", "com.example.home.Home")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(other)
            addIntentFilterForActivity(other, IntentFilter(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_HOME)
                addCategory(Intent.CATEGORY_DEFAULT)
            })
        }
        app.packageManager.setComponentEnabledSetting(ComponentName(app, LawnchairLauncher::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0)
    }

    /**
     * Polls the Onboarding_screen_pref preference up to 500 times at 20 ms without running the
     * looper, so the value must come from work that is already running. It fails if the expected
     * screen name never appears.
     */
    private fun storedScreen(expected: String) {
        repeat(500) {
            if (LauncherHelper.getInstance(app).preferences.getString("Onboarding_screen_pref", null) == expected) return
            Thread.sleep(20)
        }
        error("not stored: $expected")
    }

    @Test
    fun homeOpensItsBannersGetStartedAsksForHomeThenTheFallbackAsksAgainTosOpensATabAndNoEndsTheFlow() {
        // The listener is added to the global registry. It records only the event name of each
        // analytics event sent.
        EventRegistry.getListeners().add(object : EventSender {
            override suspend fun send(analyticsEvent: AnalyticsEvent?) { events.add(analyticsEvent?.eventName) }
            override fun flush() {}
        })
        // Firebase must be initialised before FirebaseRemoteConfig.getInstance. The default
        // terms_of_service_url is what the terms link later opens.
        FirebaseApp.initializeApp(app)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("terms_of_service_url" to "https://tos.example/"))
        // Binding to a custom-tabs service will fail, as on a device whose browser offers none.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        // single fails unless HOME started the welcome activity exactly once.
        val intent = startHome().single { it.component?.className == WelcomeOnBoardingActivity::class.java.name }
        val controller = Robolectric.buildActivity(WelcomeOnBoardingActivity::class.java, intent).setup()
        val screen = controller.get()
        val views = screen.binding!!
        shadowOf(Looper.getMainLooper()).idle()
        // The onboarding pager holds three pages, and exactly one banner fragment with an image is
        // attached.
        assertEquals(3, views.onboardingPager.adapter!!.itemCount)
        val banner = screen.supportFragmentManager.fragments.filterIsInstance<OnboardingBannerFragment>().single()
        assertTrue(banner.binding!!.bannerImage.drawable != null)
        assertTrue(views.getStartedContainer.isShown)
        assertFalse(views.fallbackNoText.isShown)
        storedScreen("WELCOME_SCREEN")
        waitForEvent("Onboarding_WelcomeScreen_shown")

        views.getStartedContainer.performClick()
        waitForEvent("Onboarding_WelcomeScreen_getStarted_clicked")
        // "Get started" fires an intent with the HOME category, which is the home-app chooser.
        assertTrue(shadowOf(screen).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))

        // Back from the chooser with another app as home: the fallback page asks again.
        anotherHomeApp()
        // Pausing and resuming stands in for coming back from the chooser. The check runs now that
        // this app is no longer the home app.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is FallbackPageFragment)
        assertFalse(views.onboardingPager.isShown)
        assertTrue(views.fallbackNoText.isShown)
        storedScreen("FALLBACK_SCREEN")
        // Home pressed on the fallback screen: its home-button event.
        InstrumentationRegistry.getInstrumentation()
            .callActivityOnNewIntent(home, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME))
        waitForEvent("Onboarding_FallbackScreen_HomeButton_Clicked")
        views.getStartedContainer.performClick()
        waitForEvent("Onboarding_FallbackScreen_setDefault_clicked")
        assertTrue(shadowOf(screen).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))

        // Even with no custom-tabs service bound, the terms link starts a VIEW intent for the
        // remote-config URL that carries the custom-tabs session extra.
        views.termsText.performClick()
        val tab = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals(Uri.parse("https://tos.example/"), tab.data)
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"))

        // "No" finishes the activity, marks onboarding complete in the data store and stores EXIT
        // as the screen.
        views.fallbackNoText.performClick()
        assertTrue(screen.isFinishing)
        assertTrue(LauncherHelper.getInstance(app).dataStore.getBoolean("is_on_boarding_complete", false))
        storedScreen("EXIT")
    }

    @Test
    fun backFromTheChooserAsTheHomeAppTheFlowEnds() {
        // There is no Firebase setup or listener here. The flow ends before the terms link or any
        // recorded event is needed.
        val intent = startHome().single { it.component?.className == WelcomeOnBoardingActivity::class.java.name }
        val controller = Robolectric.buildActivity(WelcomeOnBoardingActivity::class.java, intent).setup()
        controller.get().binding!!.getStartedContainer.performClick()
        // Nothing made another app home, so this app still answers HOME on return and the flow
        // ends with the EXIT_PLU_CONVERT_FROM_WELCOME screen.
        controller.pause().resume()
        assertTrue(controller.get().isFinishing)
        storedScreen("EXIT_PLU_CONVERT_FROM_WELCOME")
        // A second HOME launch no longer starts the welcome activity.
        assertTrue(startHome().none { it.component?.className == WelcomeOnBoardingActivity::class.java.name })
    }
}
