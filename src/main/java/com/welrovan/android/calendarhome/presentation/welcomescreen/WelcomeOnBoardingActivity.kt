package com.welrovan.android.calendarhome.presentation.welcomescreen

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.databinding2.OnboardingBinding
import app.launcher.ui.CustomTabsLauncher
import app.welcome.WelcomeOnBoardingViewModel

/** The second onboarding flow's screen; its links (terms, privacy) open in a custom tab. */
class WelcomeOnBoardingActivity : AppCompatActivity() {
    var viewModel: WelcomeOnBoardingViewModel? = null
    /** The screen's views (its button and pager), read by its button's click listener; null until bound. */
    var binding: OnboardingBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[WelcomeOnBoardingViewModel::class.java]
    }

    /** 99 is the request to be the home app: while not yet the default, the home chooser is shown. */
    fun handleActivityResult(requestCode: Int, isDefault: Boolean) {
        if (requestCode == 99 && !isDefault) {
            startActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME))
        }
    }

    fun openUrl(url: String) {
        CustomTabsLauncher(this).launchUrl(url)
    }
}
