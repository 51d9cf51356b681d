package com.welrovan.android.calendarhome.presentation.hamburger

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.hamburger.HamburgerViewModel

/** The calendar's hamburger menu screen; its clicks are handled by the shared dispatchers, which read [viewModel]. */
class HamburgerMenuActivity : AppCompatActivity() {
    val viewModel: HamburgerViewModel by viewModels()
}
