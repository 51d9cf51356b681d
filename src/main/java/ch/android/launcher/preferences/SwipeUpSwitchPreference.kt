/*
 * A switch that starts from the launcher's swipeUpToSwitchApps pref and is never written by the
 * preference framework. After each click toggles it, the new state goes to SwipeUpSwitchListener
 * along with a Controller reporting whether WRITE_SECURE_SETTINGS is granted.
 */
package ch.android.launcher.preferences

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreference
import app.ui2.SwipeUpSwitchListener
import ch.android.launcher.settings.ui.SettingsController
import utils.getLauncherPrefs

/** The "swipe up to switch apps" switch: a change goes through SwipeUpSwitchListener (the system setting or the launcher pref). */
class SwipeUpSwitchPreference(context: Context, attrs: AttributeSet? = null) : SwitchPreference(context, attrs) {
    private val controller = Controller(context)
    private var switchView: CompoundButton? = null

    init {
        // Not persistent, so only SwipeUpSwitchListener stores the choice.
        isPersistent = false
        isChecked = getLauncherPrefs(context).swipeUpToSwitchApps
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        switchView = holder.findViewById(android.R.id.switch_widget) as? CompoundButton
    }

    override fun onClick() {
        super.onClick()
        // Runs only once the row is bound; before that switchView is null and the click only flips
        // isChecked.
        switchView?.let { SwipeUpSwitchListener(controller).onCheckedChanged(it, isChecked) }
    }

    class Controller(context: Context) : SettingsController(context) {
        val canWriteSecureSettings: Boolean =
            context.checkSelfPermission(Manifest.permission.WRITE_SECURE_SETTINGS) == PackageManager.PERMISSION_GRANTED
    }
}
