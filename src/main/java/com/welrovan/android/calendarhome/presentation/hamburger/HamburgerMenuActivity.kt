/*
 * Shows the hamburger menu layout through data binding and attaches click listeners to its back
 * icon and its about-us, privacy policy and terms of service texts, each built with this activity
 * and an integer code.
 */
package com.welrovan.android.calendarhome.presentation.hamburger

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding2.SettingsFragmentBinding
import app.hamburger.HamburgerViewModel
import app.launcher.ui2.ViewClickListener
import com.android.launcher3.R
import ui.events.NavigationClickListener
import app.launcher.ui2.ActionClickListener as TermsClickListener
import app.listeners.ActionClickListener as AboutUsClickListener

/** The calendar's hamburger menu screen; its clicks are handled by the shared dispatchers, which read [viewModel]. */
class HamburgerMenuActivity : AppCompatActivity() {
    /**
     * Created lazily on first access and kept in the activity's ViewModel store, so the same
     * instance survives configuration changes.
     */
    val viewModel: HamburgerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The inflated layout is typed as SettingsFragmentBinding, and the four views wired below
        // are read from it.
        val binding: SettingsFragmentBinding = DataBindingUtil.setContentView(this, R.layout.activity_hamburger_menu)
        binding.backIcon.setOnClickListener(NavigationClickListener(this, 3))
        binding.aboutUsText.setOnClickListener(AboutUsClickListener(this, 8))
        binding.privacyPolicyText.setOnClickListener(ViewClickListener(this, 7))
        binding.termsOfServiceText.setOnClickListener(TermsClickListener(this, 5))
    }
}
