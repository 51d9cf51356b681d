/*
 * Checks that ChooserToastActivity, once set up and visible, shows the hint title and its first
 * step among the texts on screen.
 */
package ch.android.launcher

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.Home

@RunWith(RobolectricTestRunner::class)
class HomeChooserHintTest {

    @Test
    fun theHintAboveTheHomeChooserShowsItsFirstStep() {
        val activity = Robolectric.buildActivity(ChooserToastActivity::class.java).setup().get()

        val texts = Home.visibleTexts(activity.window.decorView)
        // containsAll lets other texts appear as well, and on failure the message lists every text
        // that was found.
        assertTrue(texts.toString(), texts.containsAll(listOf("Almost done", "Step 1: Tap \"Launcher\"")))
    }
}
