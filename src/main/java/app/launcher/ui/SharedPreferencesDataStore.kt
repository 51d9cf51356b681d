/*
 * Lets the preference framework read and write through a given SharedPreferences: each getter
 * forwards with the caller's default, and each setter opens an editor for one key and applies it.
 */
package app.launcher.ui

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceDataStore

class SharedPreferencesDataStore(private val prefs: SharedPreferences) : PreferenceDataStore() {
    /**
     * Returns the instance given to the constructor, so writes made here or through it are visible
     * to both.
     */
    val sharedPreferences: SharedPreferences
        get() = prefs

    override fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)
    override fun getFloat(key: String, defValue: Float): Float = prefs.getFloat(key, defValue)
    override fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)
    override fun getLong(key: String, defValue: Long): Long = prefs.getLong(key, defValue)
    override fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)
    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? =
        prefs.getStringSet(key, defValues)

    /**
     * The edit helper's default commit=false applies the change: memory updates at once, the disk
     * write happens later, and no success flag comes back.
     */
    override fun putBoolean(key: String, value: Boolean) = prefs.edit { putBoolean(key, value) }

    override fun putFloat(key: String, value: Float) = prefs.edit { putFloat(key, value) }

    override fun putInt(key: String, value: Int) = prefs.edit { putInt(key, value) }

    override fun putLong(key: String, value: Long) = prefs.edit { putLong(key, value) }

    /**
     * Passing null through a SharedPreferences editor removes the key, so later getString calls
     * return their default.
     */
    override fun putString(key: String, value: String?) = prefs.edit { putString(key, value) }

    override fun putStringSet(key: String, values: MutableSet<String>?) =
        prefs.edit { putStringSet(key, values) }
}
