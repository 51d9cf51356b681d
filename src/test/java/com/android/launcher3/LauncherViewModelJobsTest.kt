/*
 * Tests of the first-run jobs of the launcher's view model: seeding the workspace with popular
 * apps, the Wallpaper and Favourites shortcuts, a hint and the app selection wizard prompt; the
 * wizard flow that keeps picked apps; and the in-app review shown after sidebar swipes. start
 * installs three apps and launches home. Each test then waits for a dialog fragment by tag and
 * checks its wizard type argument or its effect on the workspace and preferences.
 */
package com.android.launcher3

import android.app.role.RoleManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.android.launcher3.inappreview.InAppReviewDialogFragment
import com.android.launcher3.popup.AppSelectionWizardAdapter
import com.android.launcher3.popup.AppSelectionWizardDialog
import com.android.launcher3.views.FavoriteShortcutInfoView
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import launcher.LauncherHelper
import com.welrovan.android.wallpapers.presentation.activities.WallpapersActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Home

@RunWith(RobolectricTestRunner::class)
class LauncherViewModelJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    /** HOME as the default launcher after the sidebar intro, with the wizard switched on. */
    private fun start(config: Map<String, Any>): Launcher {
        // Firebase is initialized before the defaults are set; the wizard flag is added to every
        // config and replaces any value given for that key.
        FirebaseApp.initializeApp(app)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config + ("platform_enable_app_selection_wizard" to true))
        shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_HOME)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("sidebar_intro_shown", true).commit()
        Home.install(app, "com.android.vending", "Play Store")
        Home.install(app, "com.android.chrome", "Chrome")
        Home.install(app, "com.example.mail", "Mail")
        return Home.launch(app) as Launcher
    }

    /** Runs the main looper until the view model's posted work gives a value. */
    private fun <T : Any> waitFor(what: () -> T?): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            what()?.let { return it }
            Thread.sleep(20)
        }
        error("timed out")
    }

    /**
     * Returns null while no fragment with that tag exists, so waitFor keeps polling.
     */
    private fun Launcher.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    @Test
    fun seedingPlacesPopularAppsTheShortcutsTheHintAndThePrompt() {
        val launcher = start(emptyMap())

        val prompt = waitFor { launcher.dialog("app_selection_wizard") }
        val texts = Home.visibleTexts(launcher.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Play Store", "Google", "Wallpaper", "Favourites")))
        // The hint is the top open floating view, a FavoriteShortcutInfoView.
        assertTrue(AbstractFloatingView.getTopOpenView<AbstractFloatingView>(launcher) is FavoriteShortcutInfoView)
        // Type 1000 is the prompt shown after seeding; the other tests see 2000 from the
        // Favourites shortcut and 3000 after the picks are saved.
        assertEquals(1000, prompt.requireArguments().getInt(AppSelectionWizardDialog.KEY_APP_WIZARD_TYPE))
        // The wallpaper shortcut opens the wallpaper categories.
        prompt.dismiss()
        // The prompt is dismissed first, so the click reaches the workspace icon.
        Home.visible(launcher.workspace).first { (it as? BubbleTextView)?.text == "Wallpaper" }.performClick()
        assertEquals(WallpapersActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
    }

    @Test
    fun theWizardFromTheFavouritesShortcutKeepsThePickedApps() {
        val launcher = start(emptyMap())
        val prompt = waitFor { launcher.dialog("app_selection_wizard") }
        prompt.dismiss()
        Home.visible(launcher.workspace).first { (it as? BubbleTextView)?.text == "Favourites" }.performClick()

        // The same tag is reused, so the wait compares against the prompt to catch the new dialog
        // instance.
        val wizard = waitFor { launcher.dialog("app_selection_wizard")?.takeIf { it != prompt } }
        assertEquals(2000, wizard.requireArguments().getInt(AppSelectionWizardDialog.KEY_APP_WIZARD_TYPE))
        val list = wizard.requireView().findViewById<RecyclerView>(R.id.rv_installed_apps)!!
        // Exact specs of 1000 by 2000 and a layout make the RecyclerView create its rows so the
        // Mail row can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { Home.visibleTexts(it).contains("Mail") }
        (list.getChildViewHolder(row) as AppSelectionWizardAdapter.ViewHolder).binding.appCard.performClick()
        // With Mail's card clicked, yesBtn confirms the pick.
        wizard.requireView().findViewById<View>(R.id.yesBtn)!!.performClick()

        val done = waitFor { launcher.dialog("app_selection_wizard")?.takeIf { it != wizard } }
        val texts = Home.visibleTexts(launcher.workspace)
        assertTrue(texts.toString(), texts.contains("Mail"))
        // The picked set replaces the seeded items: Mail stays while Play Store and Favourites are
        // gone.
        assertFalse(texts.toString(), texts.contains("Play Store") || texts.contains("Favourites"))
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("app_selection_wizard_flow_completed", false))
        assertEquals(3000, done.requireArguments().getInt(AppSelectionWizardDialog.KEY_APP_WIZARD_TYPE))
    }

    @Test
    fun theSecondSidebarSwipeOpensTheRatingSheet() {
        // With a maximum swipe count of 2, the review dialog must appear on the second swipe, not
        // the first.
        val launcher = start(mapOf("sidebar_enable_in_app_review" to true, "in_app_rating_max_sidebar_swipe_count" to 2L))

        launcher.onSidebarVisibilityChanged(1f)
        // the count is stored on an IO thread: the second swipe must read the first one's
        waitFor { runBlocking { LauncherHelper.getInstance(app).dataStore.getInt("sidebar_swipe_count", 0) }.takeIf { it == 1 } }
        assertEquals(null, launcher.dialog("in_app_review"))
        launcher.onSidebarVisibilityChanged(1f)
        assertTrue(waitFor { launcher.dialog("in_app_review") } is InAppReviewDialogFragment)
    }

    @Test
    fun aPromoterSwipeShowsTheRePromptWhoseButtonRunsThePlayReview() {
        // Offset 1 and limit 2, with the heading, subheading and button text set; isPromoter is
        // committed before the swipe.
        val launcher = start(mapOf("sidebar_enable_in_app_review" to true, "enable_positive_reprompt" to true,
            "positive_reprompt_offset" to 1L, "positive_reprompt_limit" to 2L, "positive_reprompt_H1" to "Enjoying it?",
            "positive_reprompt_H2" to "Tell us", "positive_reprompt_CTA" to "Rate"))
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isPromoter", true).commit()
        // The fake review manager replaces the real one before the button runs the review flow.
        ViewModelProvider(launcher)[LauncherViewModel::class.java].setManager(FakeReviewManager(app))

        launcher.onSidebarVisibilityChanged(1f)
        val sheet = waitFor { launcher.dialog("in_app_review_reprompt") }
        // The sheet shows exactly the three config strings, in this order.
        assertEquals(listOf("Enjoying it?", "Tell us", "Rate"), Home.visibleTexts(sheet.requireView()))
        sheet.requireView().findViewById<View>(R.id.ratingButton)!!.performClick()
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        assertTrue(waitFor { prefs.getBoolean("is_in_app_review_submitted", false).takeIf { it } })
        // The shown count is 1 after the single swipe.
        assertEquals(1, prefs.getInt("reprompt_dialog_shown_count", 0))
    }
}
