/*
 * Top-level helpers that route string, int and boolean access through one lazily created
 * AppDataStoreRepository; Kotlin's lazy is synchronized by default, so concurrent first calls
 * share a single instance.
 */
package app.datastore

/**
 * Shared repository, created on first use.
 * */
@get:JvmName("repositoryInstance")
val repository by lazy { AppDataStoreRepository() }

suspend fun saveBoolean(key: String, value: Boolean) = repository.getBoolean(key, value)

suspend fun saveInt(key: String, value: Int) = repository.getInt(key, value)

/**
 * The repository returns String?, which is cast back to T so callers passing a non-null String get
 * a non-null result.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T : String?> saveString(key: String, value: T): T = repository.getString(key, value) as T

fun getRepository(): AppDataStoreRepository = repository

suspend fun readString(key: String, defaultValue: String?): String? = repository.getString(key, defaultValue)

suspend fun getInt(key: String, defaultValue: Int): Int = repository.getInt(key, defaultValue)
