package app.datastore

/**
 * Shared repository, created on first use.
 * */
val repository by lazy { AppDataStoreRepository() }

/**
 * Each save call goes through the shared repository, creating it on first call.
 */
suspend fun saveBoolean(key: String, value: Boolean) = repository.getBoolean(key, value)

suspend fun saveInt(key: String, value: Int) = repository.getInt(key, value)

suspend fun saveString(key: String, value: String) = repository.getString(key, value)
