/*
 * Opens CustomAboutActivity the way the hamburger menu's "About us" row does, then tests two of
 * its rows and the back buttons. openAbout builds HamburgerMenuActivity and advances the shadow
 * clock by one second before clicking. It then drains the started intents until it finds the
 * about-page action, checks that the package manager resolves that action to CustomAboutActivity,
 * and builds the page from it. One test follows the uninstall row to help answer Q5, started for a
 * result with request code 765. The other follows the licences row to CustomLicensesActivity and
 * its Apache licence link.
 */
package ch.android.launcher.settings.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.android.launcher3.R
import com.android.launcher3.help.page.HelpDetailActivity
import com.welrovan.android.calendarhome.presentation.hamburger.HamburgerMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import start.Home
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CustomAboutActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The about page as the hamburger menu's "About us" opens it. */
    private fun openAbout(): CustomAboutActivity {
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val menu = Robolectric.buildActivity(HamburgerMenuActivity::class.java).setup().get()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        menu.requireViewById<View>(R.id.tv_about_us).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The menu may start other activities first. The sequence pulls intents until one carries
        // the about action. When the queue runs out, nextStartedActivity returns null, which ends
        // the sequence, and first throws.
        val about = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == "${app.packageName}.action_about_us_page" }
        assertEquals(CustomAboutActivity::class.java.name, app.packageManager.resolveActivity(about, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(CustomAboutActivity::class.java, about).setup().get()
    }

    @Test
    fun theUninstallInstructionsRowOpensHelpAnswerQ5AndBackClosesThePage() {
        val about = openAbout()
        about.requireViewById<View>(R.id.tv_uninstall_instruction).performClick()
        // The row starts the help page for a result, so the shadow records the request code
        // together with the intent.
        val help = shadowOf(about).nextStartedActivityForResult
        assertEquals(765, help.requestCode)
        assertEquals("Q5", help.intent.getStringExtra("intent_extra_help_answer_id"))
        val page = Robolectric.buildActivity(HelpDetailActivity::class.java, help.intent).setup().get()
        // Runs pending main-thread work so the answer's text is on screen before the visible texts
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(Home.visibleTexts(page.window.decorView).contains("Uninstall this app"))

        about.requireViewById<View>(R.id.iv_back).performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun theLicencesRowOpensTheLicencesPageWhoseEntryOpensTheApacheLicence() {
        val about = openAbout()
        about.requireViewById<View>(R.id.tv_licenses).performClick()
        val licences = Robolectric.buildActivity(CustomLicensesActivity::class.java, shadowOf(about).nextStartedActivity).setup().get()
        licences.requireViewById<View>(R.id.tv_license).performClick()
        // Skips other started intents, as openAbout does, until one has ACTION_VIEW.
        val tab = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals(Uri.parse("https://www.apache.org/licenses/LICENSE-2.0"), tab.data)

        licences.requireViewById<View>(R.id.iv_back).performClick()
        assertTrue(licences.isFinishing)
    }
}
