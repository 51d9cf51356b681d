package ch.android.launcher.settings.ui

import androidx.appcompat.app.AppCompatActivity

/** The base of the settings screens (the settings page and the settings search). */
open class SettingsBaseActivity : AppCompatActivity()
