package ch.android.launcher.settings.ui

import android.content.Context

/** Decides, for one settings item, how it is shown; the items of the settings XML share the default one. */
open class SettingsController(val context: Context)
