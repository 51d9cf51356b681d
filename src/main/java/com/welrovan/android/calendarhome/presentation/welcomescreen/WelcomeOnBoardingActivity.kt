package com.welrovan.android.calendarhome.presentation.welcomescreen

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base.BaseOnBoardingScreen
import app.databinding2.OnboardingBinding
import app.launcher.click.ClickHandler
import app.launcher.listeners.ActionClickListener
import app.launcher.ui.CustomTabsLauncher
import app.welcome.WelcomeOnBoardingViewModel
import ch.android.launcher.iconpack.ClickDispatcher
import com.android.launcher3.R
import ui.events.PreferenceClickListener
import welcomeflow.WelcomeStep

/**
 * The second onboarding flow's screen: get started asks to be the home app, its links (terms,
 * privacy) open in a custom tab, and the fallback "No" ends the flow (which, as for the first
 * flow, marks onboarding complete).
 */
class WelcomeOnBoardingActivity : BaseOnBoardingScreen() {
    var viewModel: WelcomeOnBoardingViewModel? = null
    /** The screen's views (its button and pager), read by its button's click listener; null until bound. */
    var binding: OnboardingBinding? = null

    /** Who the flow's clicks report to; the fallback "No" skips its log and step while none is attached. */
    var welcomeCallback: WelcomeCallback? = null

    interface WelcomeCallback {
        fun logEvent(eventName: String)
        fun onNextStep(step: WelcomeStep)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[WelcomeOnBoardingViewModel::class.java]
        val views = DataBindingUtil.setContentView<OnboardingBinding>(this, R.layout.activity_welcome_on_boarding)
        binding = views
        views.getStartedContainer.setOnClickListener(ActionClickListener(2, views, this))
        views.termsText.setOnClickListener(ClickHandler(this, 6))
        views.privacyPolicyText.setOnClickListener(ClickDispatcher(this, 9))
        views.fallbackNoText.setOnClickListener(PreferenceClickListener(this, 3))
    }

    /** 99 is the request to be the home app: while not yet the default, the home chooser is shown. */
    fun handleActivityResult(requestCode: Int, isDefault: Boolean) {
        if (requestCode == 99 && !isDefault) {
            startActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME))
        }
    }

    /** 6514 ends the flow, as OnBoardingScreen.handleCode(6514) does. */
    fun handleRequest(requestCode: Int, isDefault: Boolean) {
        if (requestCode == 6514) finish()
    }

    fun openUrl(url: String) {
        CustomTabsLauncher(this).launchUrl(url)
    }
}
