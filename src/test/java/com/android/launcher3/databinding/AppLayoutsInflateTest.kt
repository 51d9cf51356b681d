package com.android.launcher3.databinding

import androidx.databinding.DataBindingUtil
import com.android.launcher3.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.Home

@RunWith(RobolectricTestRunner::class)
class AppLayoutsInflateTest {

    @Test
    fun wizardHintHelpRatingAndSearchVariantLayoutsInflateOnHome() {
        val home = Home.launch(RuntimeEnvironment.getApplication())
        val inflater = home.layoutInflater

        // The app-selection wizard dialog with its four steps bound from their included layouts.
        val wizard = DialogAppSelectionWizardBinding.inflate(inflater)
        assertNotNull(wizard.initialPromptLayout.addNowBtn)
        assertNotNull(wizard.selectionWizardLayout)
        assertNotNull(wizard.closePromptLayout)
        assertNotNull(wizard.postSelectionPromptLayout)

        assertNotNull(ViewFavouriteShortcutInfoBinding.inflate(inflater).favIconLottie)
        assertNotNull(DialogStandaloneAppLayoutBinding.inflate(inflater).yesBtn)
        // The rating sheet: its steps bound from the included layouts, the feedback options inside the rating step.
        val sheet = DialogInappViewBinding.inflate(inflater)
        assertNotNull(sheet.ratingLayout.includeFeedBackOption.etFeedback)
        assertNotNull(sheet.feedbackPlayStoreLayout.tvLeavePlaystoreRating)
        assertNotNull(sheet.thankyouLayout.btnClose)
        assertNotNull(sheet.feedbackLayout.root)
        // The search-variant page with its four sections.
        val search = ActivitySearchVariantBinding.inflate(inflater)
        assertNotNull(search.layoutHotwords.rvHotWords)
        assertNotNull(search.layoutApps.rvSearchApps)
        assertNotNull(search.etSearch)

        // The help pages, as their activities set them as content.
        val help: ActivityHelpBinding = DataBindingUtil.setContentView(home, R.layout.activity_help)
        assertTrue(help.root.isAttachedToWindow)
        assertNotNull(help.rvHelpSupportList)
        val detail: ActivityHelpDetailBinding = DataBindingUtil.setContentView(home, R.layout.activity_help_detail)
        assertNotNull(detail.container)
    }
}
