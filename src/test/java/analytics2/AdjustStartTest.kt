package analytics2

import ch.android.launcher.LawnchairLauncher
import com.adjust.sdk.Adjust
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app's start configures Adjust (attribution and deeplink listeners), tracks the install, and resumes and pauses are forwarded. */
@RunWith(RobolectricTestRunner::class)
class AdjustStartTest {
    @Test
    fun startConfiguresAdjustAndForwardsResumeAndPause() {
        assertNotNull(Adjust.config!!.onAttributionChangedListener)
        assertNotNull(Adjust.config!!.onDeeplinkResponseListener)
        assertTrue(Adjust.trackedEvents.isNotEmpty())

        val home = Robolectric.buildActivity(LawnchairLauncher::class.java).setup()
        assertTrue(Adjust.isResumed)
        home.pause()
        assertFalse(Adjust.isResumed)
    }
}
