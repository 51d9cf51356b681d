package com.welrovan.android.calendarhome.presentation.welcomescreen

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.launcher.ui.CustomTabsLauncher
import app.welcome.WelcomeOnBoardingViewModel

/** The second onboarding flow's screen; its links (terms, privacy) open in a custom tab. */
class WelcomeOnBoardingActivity : AppCompatActivity() {
    var viewModel: WelcomeOnBoardingViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[WelcomeOnBoardingViewModel::class.java]
    }

    fun openUrl(url: String) {
        CustomTabsLauncher(this).launchUrl(url)
    }
}
