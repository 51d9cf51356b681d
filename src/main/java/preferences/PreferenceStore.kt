package preferences

/** The preference store that LauncherHelper holds: a PreferenceDataStore over SharedPreferences. */
typealias PreferenceStore = app.launcher.ui.SharedPreferencesDataStore
