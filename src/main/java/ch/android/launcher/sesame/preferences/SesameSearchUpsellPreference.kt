/*
 * A switch tied to the launcher's search-provider setting rather than its own storage. It starts
 * checked only when searchProvider equals SesameSupport.PROVIDER_ID.
 */
package ch.android.launcher.sesame.preferences

import android.content.Context
import android.util.AttributeSet
import ch.android.launcher.LauncherPrefs
import ch.android.launcher.preferences.StyledSwitchPreferenceCompat
import com.android.launcher3.R
import sesame.SesameSupport
import utils.getLauncherPrefs

class SesameSearchUpsellPreference(context: Context, attrs: AttributeSet?) :
    StyledSwitchPreferenceCompat(context, attrs) {
    private val launcherPreferences: LauncherPrefs

    init {
        launcherPreferences = getLauncherPrefs(context)
        isPersistent = false
        super.setChecked(launcherPreferences.searchProvider == SesameSupport.PROVIDER_ID)
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        // Unchecking restores the default provider from resources, not whatever provider was set
        // before.
        launcherPreferences.searchProvider = if (checked) SesameSupport.PROVIDER_ID
        else context.resources.getString(R.string.config_default_search_provider)
    }
}
