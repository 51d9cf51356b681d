package com.android.launcher3.standalone

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.preference.PreferenceManager
import app.launcher.ui.logEvent

/** Whether the launcher runs as a standalone app (not the home screen), kept in the default preferences. */
class StandaloneAppViewModel(application: Application) : AndroidViewModel(application) {

    private val prefs = PreferenceManager.getDefaultSharedPreferences(application)

    fun runLauncherAsStandaloneApp(): Boolean = prefs.getBoolean("is_standalone_app", false)

    fun setAppAsStandalone(standalone: Boolean) {
        prefs.edit().putBoolean("is_standalone_app", standalone).apply()
    }

    /** The standalone choice is offered while the launcher is not the standalone app yet. */
    fun isSAppRequired(): Boolean = !runLauncherAsStandaloneApp()

    fun setStandaloneAppChooserDismissCount() {
        prefs.edit().putInt("standalone_app_chooser_dismiss_count", prefs.getInt("standalone_app_chooser_dismiss_count", 0) + 1).apply()
    }

    fun pushAnalyticsEvent(eventName: String) = logEvent(eventName)
}
