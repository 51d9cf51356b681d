/*
 * Routes back, header, confirm and onboarding clicks by kind to six target types, casting target
 * to the type each kind needs. Kinds 0, 3 and 5 leave the current screen, kinds 1 and 2 pass the
 * clicked view to static handlers, and kind 4 advances onboarding to the first chooser step.
 */
package ui.events

import android.view.View
import androidx.activity.ComponentActivity
import ch.android.launcher.settings.ui.CustomAboutActivity
import com.android.launcher3.allapps.FloatingHeaderView
import com.android.launcher3.popup.AppSelectionWizardDialog
import com.welrovan.android.calendarhome.presentation.hamburger.HamburgerMenuActivity
import app.hamburger.HamburgerViewModel
import app.onboarding.SetDefaultFragment
import setdefault.SetDefaultStep
import wallpaperpreview.WallpaperPreviewFragment

class NavigationClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (kind) {
            0 -> {
                val activity: ComponentActivity = target as CustomAboutActivity
                activity.onBackPressed()
            }
            1 -> FloatingHeaderView.onHeaderClick(target as FloatingHeaderView, p0)
            2 -> AppSelectionWizardDialog.onPostSelectionOkayClick(target as AppSelectionWizardDialog, p0)
            3 -> {
                val activity = target as HamburgerMenuActivity
                // Logs through the activity's view model and then finishes, without setting a
                // result for the caller.
                HamburgerViewModel.logEvent(activity.viewModel, "minusone_hamburger_back_click")
                activity.finish()
            }
            4 -> {
                val fragment = target as SetDefaultFragment
                fragment.callback?.logEvent("Onboarding_SetDefaultScreen_setDefault_clicked")
                fragment.callback?.onNextStep(SetDefaultStep.CHOOSER_FIRST_TIME)
            }
            else -> {
                val fragment = target as WallpaperPreviewFragment
                // fragment.activity is null when the fragment is detached, and in that case the
                // click is ignored.
                val activity: ComponentActivity? = fragment.activity
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
