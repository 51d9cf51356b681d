package com.welrovan.android.calendarhome.presentation.welcomescreen

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseOnBoardingScreen
import app.base.WelcomeEventCoroutine
import app.databinding2.OnboardingBinding
import app.launcher.click.ClickHandler
import app.launcher.listeners.ActionClickListener
import app.launcher.ui.CustomTabsLauncher
import app.onboarding.ScreenType
import app.onboarding.ui.OnboardingBannerFragment
import app.ui.fallback.FallbackPageFragment
import app.welcome.WelcomeOnBoardingViewModel
import ch.android.launcher.iconpack.ClickDispatcher
import com.android.launcher3.DeviceUtil
import com.android.launcher3.R
import ui.events.PreferenceClickListener
import welcomeflow.WelcomeStep

/**
 * The second onboarding flow's screen: the welcome banners, get started asks to be the home app, its links (terms,
 * privacy) open in a custom tab. Back from the home chooser, the flow ends once this app is the home app; else the
 * fallback page asks again ("Set as default") and its "No" ends the flow (which, as for the first flow, marks
 * onboarding complete). The screen reached is stored for the home button's onboarding event.
 */
class WelcomeOnBoardingActivity : BaseOnBoardingScreen() {
    var viewModel: WelcomeOnBoardingViewModel? = null
    /** The screen's views (its button and pager), read by its button's click listener; null until bound. */
    var binding: OnboardingBinding? = null

    /** Who the flow's clicks report to; the fallback "No" skips its log and step while none is attached. */
    var welcomeCallback: WelcomeCallback? = null
    private var chooserShown = false
    private var fallbackShown = false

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
        views.onboardingPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 3
            override fun createFragment(position: Int) =
                OnboardingBannerFragment().apply { arguments = bundleOf("position" to position) }
        }
        views.dotsIndicator.attachTo(views.onboardingPager)
        viewModel?.setScreenType(ScreenType.WELCOME_SCREEN)
        WelcomeEventCoroutine(this).fire()
    }

    override fun onResume() {
        super.onResume()
        if (!chooserShown) return
        chooserShown = false
        if (DeviceUtil.isDefaultLauncher(this)) {
            viewModel?.setScreenType(
                if (fallbackShown) ScreenType.EXIT_PLU_CONVERT_FROM_FALLBACK else ScreenType.EXIT_PLU_CONVERT_FROM_WELCOME
            )
            finish()
        } else if (!fallbackShown) {
            fallbackShown = true
            viewModel?.setScreenType(ScreenType.FALLBACK_SCREEN)
            supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, FallbackPageFragment()).commit()
            binding?.apply {
                onboardingPager.visibility = View.GONE
                dotsIndicator.visibility = View.GONE
                button.setText(R.string.btn_set_as_default)
                fallbackNoText.visibility = View.VISIBLE
            }
        }
    }

    /** 99 is the request to be the home app: while not yet the default, the home chooser is shown. */
    fun handleActivityResult(requestCode: Int, isDefault: Boolean) {
        if (requestCode == 99 && !isDefault) {
            chooserShown = true
            startActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME))
        }
    }

    /** 6514 ends the flow, as OnBoardingScreen.handleCode(6514) does; left so, a later home press is no onboarding event. */
    fun handleRequest(requestCode: Int, isDefault: Boolean) {
        if (requestCode == 6514) {
            viewModel?.setScreenType(ScreenType.EXIT)
            finish()
        }
    }

    fun openUrl(url: String) {
        CustomTabsLauncher(this).launchUrl(url)
    }
}
