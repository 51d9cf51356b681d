/*
 * Mirrors a switch's checked state into the launcher's shared preferences under the switch's key,
 * so the stored boolean follows each toggle.
 */
package app.ui2

import android.content.Context
import android.widget.CompoundButton
import utils.getLauncherPrefs
import ch.android.launcher.preferences.StyledSwitchPreferenceCompat

class ContextPrefWriter(
    val context: Context,
    val preference: StyledSwitchPreferenceCompat.KeyedSwitch
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        compoundButton: CompoundButton,
        isChecked: Boolean
    ) {
        // apply() writes to disk asynchronously, but the in-memory preferences see the new value
        // at once.
        getLauncherPrefs(this.context).sharedPrefs.edit().putBoolean(this.preference.key, isChecked).apply()
    }


}
