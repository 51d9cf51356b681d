package ch.android.launcher.settings.ui

import androidx.appcompat.app.AppCompatActivity

/** The about page; written from its callers (ui.events.NavigationClickListener kind 0 closes it with back). */
class CustomAboutActivity : AppCompatActivity()
