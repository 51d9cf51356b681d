package common

/** The preference store that LauncherHelper holds, under the name the launcher's view model casts it to. */
typealias AppPreferences = app.launcher.ui.SharedPreferencesDataStore
