/*
 * Launches the onboarded home screen, taps its search bar and then its mic icon, and checks the
 * component that each tap starts.
 */
package ch.android.launcher.globalsearch

import ch.android.launcher.search.SearchActivity
import com.android.launcher3.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Home

/** The home search bar of the HOME activity opens search, its mic the voice recogniser. */
@RunWith(RobolectricTestRunner::class)
class SearchWidgetTest {
    @Test
    fun theBarOpensSearchAndTheMicVoiceSearch() {
        val home = Home.launchOnboarded(RuntimeEnvironment.getApplication())
        home.findViewById<android.view.View>(R.id.search_container_widget)!!.performClick()
        // Each nextStartedActivity call consumes one recorded start, so the second check sees only
        // what the mic tap started.
        assertEquals(SearchActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        home.findViewById<android.view.View>(R.id.mic_icon)!!.performClick()
        assertEquals("com.google.android.voicesearch.serviceapi.GoogleRecognitionService",
            shadowOf(home).nextStartedActivity.component?.className)
    }
}
