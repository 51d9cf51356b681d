/*
 * Wraps the default SharedPreferences for string reads, writes and removals; each write commits
 * synchronously and blocks until stored.
 */
package app.prefs

import android.content.Context
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import java.text.DateFormat

class PrefsStore(context: Context) {
   val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    init {
        DateFormat.getDateInstance()
    }
    /**
     * A missing key and a stored null both yield an empty string.
     */
    fun getString(key: String?): String = sharedPreferences.getString(key, "") ?: ""

    fun remove(key: String) {
        sharedPreferences.edit(commit = true) {
                remove(key)
        }
    }
    fun putString(key: String?, value: String) = sharedPreferences.edit(commit = true) { putString(key, value) }
}
