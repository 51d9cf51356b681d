package com.welrovan.android.calendarhome.presentation.welcomescreen

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.analytics.AnalyticsEvent
import app.analytics.EventRegistry
import app.analytics.EventSender
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import launcher.LauncherHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Home
import java.util.Collections

/** Job J9b: HOME opens the calendar sidebar's welcome screen (second onboarding flow) until it ends; its buttons. */
@RunWith(RobolectricTestRunner::class)
class WelcomeOnBoardingActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val events = Collections.synchronizedList(mutableListOf<String?>())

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
        Home.launch(app)
        val started = mutableListOf<Intent>()
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            started += generateSequence { shadowOf(app).nextStartedActivity }
            Thread.sleep(25)
        }
        return started
    }

    @Test
    fun homeOpensItGetStartedAsksForHomeTosOpensATabAndNoEndsTheFlow() {
        EventRegistry.getListeners().add(object : EventSender {
            override suspend fun send(analyticsEvent: AnalyticsEvent?) { events.add(analyticsEvent?.eventName) }
            override fun flush() {}
        })
        FirebaseApp.initializeApp(app)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("terms_of_service_url" to "https://tos.example/"))
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val intent = startHome().single { it.component?.className == WelcomeOnBoardingActivity::class.java.name }
        val screen = Robolectric.buildActivity(WelcomeOnBoardingActivity::class.java, intent).setup().get()
        val views = screen.binding!!
        assertTrue(views.getStartedContainer.isShown)

        views.getStartedContainer.performClick()
        waitForEvent("Onboarding_WelcomeScreen_getStarted_clicked")
        assertTrue(shadowOf(screen).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))

        views.termsText.performClick()
        val tab = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals(Uri.parse("https://tos.example/"), tab.data)
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"))

        views.fallbackNoText.performClick()
        assertTrue(screen.isFinishing)
        assertTrue(LauncherHelper.getInstance(app).dataStore.getBoolean("is_on_boarding_complete", false))
        assertTrue(startHome().none { it.component?.className == WelcomeOnBoardingActivity::class.java.name })
    }
}
