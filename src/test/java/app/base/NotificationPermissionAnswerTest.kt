/*
 * Checks that the onboarding screen records the answer to the notification permission request it
 * makes at startup. Config enables the request, and the permission is granted beforehand. The
 * screen is launched with minimal onboarding data. The interaction flag must be false right after
 * setup and true in the launcher data store once the main looper has run 500 ms of pending work.
 */
package app.base

import android.Manifest
import android.content.Intent
import app.onboarding2.AppIntroData
import app.onboarding2.FallBackScreenData
import app.onboarding2.IntroScreenItem
import app.onboarding2.OnBoardingData
import app.onboarding2.SetAsDefaultScreenData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.onboarding.OnBoardingScreen
import launcher.LauncherHelper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NotificationPermissionAnswerTest {
    @Test
    fun theAnswerToTheStartupNotificationPermissionRequestIsRecorded() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("notification_permission_onstartup_enable" to "true"))
        // The permission is granted up front, so the test never has to answer a dialog.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val data = OnBoardingData(
            AppIntroData("pp", "tos", arrayListOf(IntroScreenItem("Welcome", 0, "Your calendar", "Swipe"))),
            SetAsDefaultScreenData(0, "Set as default", "One more step"),
            FallBackScreenData("Don't miss out", arrayOf("Calendar"), 0),
        )
        val intent = Intent(app, OnBoardingScreen::class.java).putExtra("onboarding_data", data)
        val screen = Robolectric.buildActivity(OnBoardingScreen::class.java, intent).setup().get()
        val key = "Onboarding_notification_permission_dialog_interaction"
        // Read before the looper advances, so the answer is not yet recorded in the screen's
        // prefs.
        assertFalse(screen.prefs.getBoolean(key, false))

        // Advances the main looper clock by 500 ms, running the delayed posts due within that
        // window.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(LauncherHelper.getInstance(app).dataStore.getBoolean(key, false))
    }
}
