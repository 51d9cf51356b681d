/*
 * With the launcher holding the home role, the sidebar notch on and an intro text set in remote
 * config, creating Launcher starts FennoVexActivity for a result. The test builds that activity
 * from the recorded intent, taps its root to finish it and hands its result code back. It then
 * waits for the home screen to be seeded and checks that the intro is marked complete and a Google
 * item is on the workspace. Finally it checks that a pause and resume does not start the intro
 * again.
 */
package ch.android.launcher.instructions.sidebar_intro

import android.app.role.RoleManager
import android.os.Looper
import androidx.preference.PreferenceManager
import com.android.launcher3.Launcher
import com.android.launcher3.ItemInfo
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Home

@RunWith(RobolectricTestRunner::class)
class FennoVexActivityTest {

    @Test
    fun homeAsDefaultShowsTheIntroOnceAndItsTapSeedsTheHomeScreen() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            "enable_sidebar_notch" to "true", "sidebar_intro_text" to "Swipe right for your calendar"))
        // Holding ROLE_HOME makes the launcher the default home, the condition under which the
        // intro is started.
        shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_HOME)
        Home.install(app, "com.android.vending", "Play Store")
        Home.onboarded(app)
        val home = Robolectric.buildActivity(Launcher::class.java).setup()
        val launcher = home.get()

        val started = shadowOf(launcher).nextStartedActivityForResult
        assertEquals(FennoVexActivity::class.java.name, started.intent.component!!.className)
        val intro = Robolectric.buildActivity(FennoVexActivity::class.java, started.intent).setup().get()
        assertEquals("Swipe right for your calendar", intro.binding.title.text.toString())
        intro.binding.clParent.performClick()
        assertTrue(intro.isFinishing)
        // The intro's result is not delivered automatically, so its result code is passed back
        // with the intent that started it.
        shadowOf(launcher).receiveResult(started.intent, shadowOf(intro).resultCode, null)

        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // Runs up to 400 rounds of 50 ms looper time plus a 20 ms sleep, idling only while
        // homescreen_popular_apps_added is unset. The loop never fails by itself, so the asserts
        // below catch a timeout.
        repeat(400) { if (!prefs.getBoolean("homescreen_popular_apps_added", false)) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(20) } }
        assertTrue(prefs.getBoolean("sidebar_intro_complete", false))
        assertTrue(Home.visible(launcher.workspace).any { (it.tag as? ItemInfo)?.title == "Google" })
        home.pause().resume()
        // Null here means nothing more was started for a result, so the intro is shown only once.
        assertNull(shadowOf(launcher).nextStartedActivityForResult)
    }
}
