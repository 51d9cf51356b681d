/*
 * Stores the swipe-up switch state in the system secure setting when allowed, and otherwise in the
 * launcher's own preferences.
 */
package app.ui2

import android.provider.Settings
import android.widget.CompoundButton
import utils.getLauncherPrefs
import ch.android.launcher.preferences.SwipeUpSwitchPreference

class SwipeUpSwitchListener(
    private val preference: SwipeUpSwitchPreference.Controller
) : CompoundButton.OnCheckedChangeListener {


    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        val controller: SwipeUpSwitchPreference.Controller = this.preference
        if (controller.canWriteSecureSettings) {
            // The secure write stores 1 or 0. Success returns early, while any exception falls
            // through so the launcher preference records the choice instead.
            try {
                Settings.Secure.putInt(controller.context.getContentResolver(), "swipe_up_to_switch_apps_enabled", if (isChecked) 1 else 0)
                return
            } catch (ignored: Exception) {
            }
        }
        getLauncherPrefs(controller.context).swipeUpToSwitchApps = isChecked
    }
}
