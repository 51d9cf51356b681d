/*
 * Key-value preference store for ints, strings and booleans, reached through
 * PreferencesRepository.getStore. Reads suspend and take a fallback value, while writes are plain
 * calls.
 */
package app.datastore

import android.content.Context

interface PreferenceStore {
    fun init(context: Context)

    suspend fun getInt(key: String, defaultValue: Int): Int

    fun putInt(key: String, value: Int)

    suspend fun getString(key: String, defaultValue: String?): String?

    fun putString(key: String, value: String?)

    /**
     * May return null instead of a flow.
     */
    fun getBooleanFlow(key: String): BooleanPreferenceFlow?

    suspend fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun putBoolean(key: String, value: Boolean)
}
