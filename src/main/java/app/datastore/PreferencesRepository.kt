package app.datastore

/** The app's DataStore preferences, read and written through AppDataStoreRepository. */
object PreferencesRepository {
    fun getStore(): PreferenceStore = AppDataStoreRepository.getInstance()

    suspend fun getBoolean(key: String, defaultValue: Boolean): Boolean = getStore().getBoolean(key, defaultValue)
}
