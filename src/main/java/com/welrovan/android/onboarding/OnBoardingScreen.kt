package com.welrovan.android.onboarding

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.base.BaseOnBoardingScreen
import app.onboarding.OnboardingStep
import app.onboarding.OnboardingViewModel
import app.onboarding.ScreenRouter
import app.onboarding2.navigationEvents
import app.onboarding2.onboardingscreens
import com.android.launcher3.R

/**
 * First-run onboarding host: the view model's step picks the fragment (ScreenRouter), the
 * fragments' buttons ask for the home chooser, and the answer leads on to the next step.
 */
class OnBoardingScreen : BaseOnBoardingScreen() {

    private val viewModel by lazy { ViewModelProvider(this)[OnboardingViewModel::class.java] }
    private var chooserStep: OnboardingStep? = null
    private val homeIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        hideSystemBars()
        viewModel.currentSelection = intent.getParcelableExtra("onboarding_data")
        val router = ScreenRouter(this)
        viewModel.screenState.observe(this) { router(it) }
        navigationEvents.observe(this) {
            viewModel.setScreenState(
                if (it == onboardingscreens.CHOOSER_FIRST_TIME) OnboardingStep.CHOOSER_FIRST_TIME
                else OnboardingStep.CHOOSER_SECOND_TIME
            )
        }
    }

    fun replaceFragment(fragment: BaseFragment<*>) = replaceFragment(this, fragment)

    /** 101 shows the home chooser; 6514 ends onboarding. */
    fun handleCode(code: Int) {
        when (code) {
            101 -> {
                chooserStep = viewModel.screenState.value
                startActivity(homeIntent)
            }
            6514 -> finish()
        }
    }

    /** Back from the chooser: done when this app is now the home app, else the next screen. */
    override fun onResume() {
        super.onResume()
        val step = chooserStep ?: return
        chooserStep = null
        viewModel.setScreenState(
            when {
                packageManager.resolveActivity(homeIntent, PackageManager.MATCH_DEFAULT_ONLY)
                    ?.activityInfo?.packageName == packageName -> OnboardingStep.END
                step == OnboardingStep.CHOOSER_FIRST_TIME -> OnboardingStep.SET_DEFAULT
                else -> OnboardingStep.FALLBACK
            }
        )
    }
}
