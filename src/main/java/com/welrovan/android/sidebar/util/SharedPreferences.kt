package com.welrovan.android.sidebar.util

import android.content.Context
import androidx.preference.PreferenceManager

/**
 * Wrapper around the default [android.content.SharedPreferences] with typed read and write methods.
 */
class SharedPreferences private constructor(context: Context) {

    /**
     * Raw shared preferences object
     */
    val prefs: android.content.SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    companion object {
        // Used as SharedPreferences[context]; every call builds a new wrapper over the default
        // preferences file.
        operator fun get(context: Context) = SharedPreferences(context)
    }

    fun addPreferenceChangeListener(listener: android.content.SharedPreferences.OnSharedPreferenceChangeListener) {
        // Android holds registered listeners weakly, so the caller must keep its own reference or
        // callbacks stop after garbage collection.
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Convenience method for batching multiple edits. Provided [block] should make edits on provided
     * SharedPreferences.Editor instance.
     */
    private inline fun edit(block: android.content.SharedPreferences.Editor.() -> Unit) {
        // All edits in block are committed together by apply(), which updates memory at once and
        // writes to disk asynchronously; every put method goes through here.
        with(prefs.edit()) {
            block()
            apply()
        }
    }

    /**
     * Get a boolean preference for the provided key.
     *
     * @param key
     * Shared preference key
     * @param defValue
     * Default preference value
     */
    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    /**
     * Get a double preference for the provided key.
     *
     * @param key
     * Shared preference key
     * @param defValue
     * Default preference value
     */
    fun getDouble(key: String, defValue: Double): Double {
        // Doubles are kept as strings because SharedPreferences has no double type, e.g. "2.5"
        // reads back as 2.5. A missing key gives defValue.toString(), which parses back to
        // defValue. An empty string also gives defValue, while any other non-numeric text throws
        // NumberFormatException.
        val str = prefs.getString(key, defValue.toString())
        return if (str.isNullOrEmpty()) {
            defValue
        } else str.toDouble()
    }

    /**
     * Get a float preference for the provided key.
     *
     * @param key
     * Shared preference key
     * @param defValue
     * Default preference value
     */
    fun getFloat(key: String, defValue: Float): Float = prefs.getFloat(key, defValue)

    /**
     * Get an integer preference for the provided key.
     *
     * @param key
     * Shared preference key
     * @param defValue
     * Default preference value
     */
    fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    /**
     * Get a long preference for the provided key.
     *
     * @param key
     * Shared preference key
     * @param defValue
     * Default preference value
     */
    fun getLong(key: String, defValue: Long): Long = prefs.getLong(key, defValue)

    /**
     * Get a String preference for the provided key.
     *
     * @param key
     * Shared preference key
     * @param defValue
     * Default preference value
     */
    fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)

    /**
     * Get a String set preference for the provided key.
     *
     * @param key
     * Shared preference key
     * @param defValues
     * Default preference value
     */
    fun getStringSet(
        key: String,
        defValues: Set<String?>?
    ): Set<String?>? = prefs.getStringSet(key, defValues)

    /**
     * Put a boolean preference for the provided key and value.
     *
     * @param key
     * Shared preference key
     * @param value
     * Desired value
     */
    fun putBoolean(key: String, value: Boolean) {
        edit {
            putBoolean(key, value)
        }
    }

    /**
     * Put a double preference for the provided key and value.
     *
     * @param key
     * Shared preference key
     * @param value
     * Desired value
     */
    fun putDouble(key: String, value: Double) {
        edit {
            // Written with toString() so getDouble can parse it back, e.g. 0.1 is stored as "0.1".
            putString(key, value.toString())
        }
    }

    /**
     * Put a float preference for the provided key and value.
     *
     * @param key
     * Shared preference key
     * @param value
     * Desired value
     */
    fun putFloat(key: String, value: Float) {
        edit {
            putFloat(key, value)
        }
    }

    /**
     * Put a integer preference for the provided key and value.
     *
     * @param key
     * Shared preference key
     * @param value
     * Desired value
     */
    fun putInt(key: String, value: Int) {
        edit {
            putInt(key, value)
        }
    }

    /**
     * Put a long preference for the provided key and value.
     *
     * @param key
     * Shared preference key
     * @param value
     * Desired value
     */
    fun putLong(key: String, value: Long) {
        edit {
            putLong(key, value)
        }
    }

    /**
     * Put a String preference for the provided key and value.
     *
     * @param key
     * Shared preference key
     * @param value
     * Desired value
     */
    fun putString(key: String, value: String?) {
        edit {
            // Passing null removes the key.
            putString(key, value)
        }
    }

    /**
     * Put a String set preference for the provided key and value.
     *
     * @param key
     * Shared preference key
     * @param values
     * Desired value
     */
    fun putStringSet(key: String, values: Set<String?>?) {
        edit {
            // Passing null removes the key; the stored set should not be modified after it is
            // returned by getStringSet.
            putStringSet(key, values)
        }
    }
}
