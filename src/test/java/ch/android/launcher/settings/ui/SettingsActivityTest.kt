/*
 * Launches the onboarded home, clicks a new ImageView through a ViewClickListener built with that
 * view and 2, then builds SettingsActivity from the intent the launcher started and checks its
 * title and that the fragment in android.R.id.content is an IconPackFragment.
 */
package ch.android.launcher.settings.ui

import android.widget.ImageView
import app.launcher.ui2.ViewClickListener
import app.ui2.IconPackFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Home

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    @Test
    fun theIconPackEntryOpensSettingsOnTheFragmentItNames() {
        val launcher = Home.launchOnboarded(org.robolectric.RuntimeEnvironment.getApplication())
        val icon = ImageView(launcher)
        ViewClickListener(icon, 2).onClick(icon)

        val opened = shadowOf(launcher).nextStartedActivity
        // The activity is built from that exact intent, so its extras alone decide the title and
        // the fragment shown.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, opened).setup().get()
        assertEquals("Icon pack", settings.title)
        assertTrue(settings.supportFragmentManager.findFragmentById(android.R.id.content) is IconPackFragment)
    }
}
