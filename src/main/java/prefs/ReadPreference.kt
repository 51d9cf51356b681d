package prefs

/** Reads an Int preference from the app's one preference store (app.datastore). */
suspend fun readPreference(key: String, defaultValue: Int): Int = app.datastore.getInt(key, defaultValue)
