/*
 * Points the consent layer at a host that cannot resolve and removes custom-tabs support, then
 * launches the onboarded home screen. The test checks that the fallback CCPA form opens as a plain
 * ACTION_VIEW intent on the ccpa_form_url value.
 */
package consent

import android.content.Intent
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.Home

@RunWith(RobolectricTestRunner::class)
class ConsentFallbackTest {
    @Test
    fun unreachableConsentLayerOpensTheFallbackForm() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            "cmp_domain" to "cmp.127.0.0.1.invalid",
            "cmp_code_id" to "code-1",
            "ccpa_form_url" to "http://127.0.0.1:9/ccpa-form"))

        // No browser with a custom-tabs service on this device.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val activity = Home.launchOnboarded(app)
        // Runs the main-looper work queued by the launch, which must include starting the
        // fallback.
        ShadowLooper.idleMainLooper()

        // The first activity started after the launch must be the form.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("http://127.0.0.1:9/ccpa-form", started.dataString)
    }
}
