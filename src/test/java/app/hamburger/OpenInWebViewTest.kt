/*
 * Gives Firebase Remote Config a default privacy_policy_url and calls
 * HamburgerViewModel.openInWebView with that key. It then polls the main looper until an activity
 * start is recorded, and checks that the start is a VIEW intent for that URL flagged to open in a
 * new task.
 */
package app.hamburger

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OpenInWebViewTest {
    @Test
    fun opensTheRemoteConfigLinkInACustomTab() {
        val app = RuntimeEnvironment.getApplication() as Application
        // Remote Config needs an initialized FirebaseApp before getInstance can be used.
        FirebaseApp.initializeApp(app)
        FirebaseRemoteConfig.getInstance()
            .setDefaultsAsync(mapOf<String, Any>("privacy_policy_url" to "https://privacy.example/"))
        // Runs whatever the defaults write posted to the main looper before the view model reads
        // the key.
        ShadowLooper.idleMainLooper()
        // no browser with a custom tabs service on this device: the tab opens without a session
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")

        HamburgerViewModel.openInWebView(HamburgerViewModel(app), "privacy_policy_url")
        // the open hops from an IO thread to the main thread
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper()
            if (shadowOf(app).peekNextStartedActivity() != null) break
            Thread.sleep(20)
        }

        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://privacy.example/"), started.data)
        // Masks the flags so other flags on the intent don't affect the check; only NEW_TASK must
        // be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
