/*
 * Exposes an integer setting stored under "pref_" plus `key`, with `onChange` given to the
 * preference.
 */
package app.workspace

import callbacks.Action
import ch.android.launcher.LauncherPrefs

class DimensionPreference(prefs: LauncherPrefs, key: String, onChange: Action) {
    val dimension = -1

    var numDimension: Int by prefs.IntPref("pref_$key", onChange)

    fun getNumDimension2(): Int = numDimension
}
