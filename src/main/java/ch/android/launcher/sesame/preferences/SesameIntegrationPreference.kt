/*
 * A switch that mirrors the integration state SesameFrontend keeps, not a stored preference.
 * isPersistent is off. When the ninja.sesame.app.edge package is enabled, a tap toggles through
 * the overridden setChecked, which only writes the state to SesameFrontend. onResume then reads it
 * back into the switch and summary. When the package is not enabled, the switch is disabled,
 * dependents are disabled, the summary shows the upsell text and a tap opens the market page.
 */
package ch.android.launcher.sesame.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.preference.PreferenceViewHolder
import ch.android.launcher.preferences.StyledSwitchPreferenceCompat
import com.android.launcher3.R
import com.android.launcher3.util.PackageManagerHelper
import ninja.sesame.lib.bridge.v1.SesameFrontend
import settings.ResumableSetting
import utils.setViewEnabled

class SesameIntegrationPreference(context: Context, attrs: AttributeSet?) :
    StyledSwitchPreferenceCompat(context, attrs), ResumableSetting {

    /**
     * Computed once per preference instance, so installing the app later is not seen until the
     * preference is recreated.
     */
    val isSesameAppEnabled by lazy {
        PackageManagerHelper.isAppEnabled(
            context.packageManager,
            "ninja.sesame.app.edge", 0
        )
    }

    init {
        isPersistent = false

        if (isSesameAppEnabled) {
            // super.setChecked updates the switch without passing through the override, so loading
            // the state does not write it back.
            super.setChecked(SesameFrontend.getIntegrationState(context))
            updateSummary()
        } else updateSummary()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        if (!isSesameAppEnabled) switchView?.let {
            it.setViewEnabled(false)
        }
    }

    override fun onClick() {
        // The base onClick computes the inverse of isChecked and calls setChecked. That reaches
        // the override below, so the visible switch only changes on the next onResume.
        if (isSesameAppEnabled) super.onClick()
        else {
            context.startActivity(
                PackageManagerHelper(context).getMarketIntent(
                    "ninja.sesame.app.edge"
                )
            )
        }
    }

    override fun onResume() {
        super.setChecked(SesameFrontend.getIntegrationState(context))
        updateSummary()
    }

    /**
     * Deliberately skips super, so the stored checked state and the summary stay as they were
     * here.
     */
    override fun setChecked(arg: Boolean) {
        SesameFrontend.setIntegrationState(context, arg)
    }

    override fun shouldDisableDependents(): Boolean {
        return !isSesameAppEnabled || super.shouldDisableDependents()
    }

    /**
     * The upsell text takes priority over the checked state.
     */
    fun updateSummary() {
        setSummary(
                context.getString(
                        when {
                            !isSesameAppEnabled -> R.string.sesame_upsell
                            isChecked -> R.string.pref_sesame_enabled
                            else -> R.string.pref_sesame_disabled
                        }
                )
        )
    }
}
