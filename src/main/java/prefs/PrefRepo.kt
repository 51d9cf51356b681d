package prefs

import app.datastore.AppDataStoreRepository

/**
 * The app's preference repository: the one AppDataStoreRepository the rest of the app reads and
 * writes.
 */
object PrefRepo {
    fun getPreferences(): AppDataStoreRepository = app.datastore.getRepository()

    suspend fun getString(key: String, defaultValue: String?): String? = getPreferences().getString(key, defaultValue)
}

/** An int preference of the app's repository; [defaultValue] when it is unset. */
suspend fun readPreference(key: String, defaultValue: Int): Int = PrefRepo.getPreferences().getInt(key, defaultValue)
