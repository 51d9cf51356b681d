/*
 * Handles clicks by kind for five targets: it leaves the licenses screen, toggles a switch
 * preference, forwards a folder click, declines on the onboarding fallback screen, or moves to the
 * second set-default chooser. target must match the kind's type, or the cast throws
 * ClassCastException.
 */
package ui.events

import android.view.View
import androidx.activity.ComponentActivity
import ch.android.launcher.settings.ui.CustomLicensesActivity
import ch.android.launcher.settings.ui.SwitchSubPreference
import com.android.launcher3.folder.Folder
import com.welrovan.android.calendarhome.presentation.welcomescreen.WelcomeOnBoardingActivity
import setdefault.DontMissOutFragment
import setdefault.SetDefaultStep
import welcomeflow.WelcomeStep

class PreferenceClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (kind) {
            0 -> {
                val activity: ComponentActivity = target as CustomLicensesActivity
                activity.onBackPressed()
            }
            1 -> {
                val preference = target as SwitchSubPreference
                // The flag stays true for the whole toggle, including the listener call and
                // persisting, and is reset only at the end.
                preference.handlingSwitchClick = true
                // For example, if switchChecked is false, isChecked becomes true. If the listener
                // rejects true, it flips back to false; otherwise true is persisted.
                preference.isChecked = !preference.switchChecked
                // Revert the toggle when the change listener rejects it
                if (!preference.callChangeListener(preference.switchChecked)) {
                    preference.isChecked = !preference.switchChecked
                } else {
                    preference.persistBoolean(preference.switchChecked)
                }
                preference.handlingSwitchClick = false
            }
            2 -> Folder.onFolderClick(target as Folder, p0)
            3 -> {
                val activity = target as WelcomeOnBoardingActivity
                activity.welcomeCallback?.logEvent("Onboarding_FallbackScreen_No_clicked")
                activity.handleRequest(6514, false)
                activity.welcomeCallback?.onNextStep(WelcomeStep.FALLBACK_SCREEN)
            }
            else -> {
                val fragment = target as DontMissOutFragment
                // Here the step change comes before the log call, the reverse of the order in the
                // other onboarding branches.
                fragment.callback?.onNextStep(SetDefaultStep.CHOOSER_SECOND_TIME)
                fragment.callback?.logEvent("Onboarding_DontMissOutScreen_SetDefault_Clicked")
            }
        }
    }
}
