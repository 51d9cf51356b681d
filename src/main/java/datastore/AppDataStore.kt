package datastore

import app.datastore.AppDataStoreRepository

/** The app's data store as some callers reach it, through this package: the same shared repository. */
fun getAppDataStore(): AppDataStoreRepository = app.datastore.getRepository()

@get:JvmName("appDataStore")
val appDataStore: AppDataStoreRepository get() = getAppDataStore()

fun getRepository(): AppDataStoreRepository = app.datastore.getRepository()

suspend fun readString(key: String, defaultValue: String?): String? = app.datastore.readString(key, defaultValue)

/** The same repository, read as values by key. */
object AppDataStore {
    suspend fun getValue(key: String, defaultValue: String?): Any? = readString(key, defaultValue)

    fun getInstance(): AppDataStoreRepository = getRepository()
}
