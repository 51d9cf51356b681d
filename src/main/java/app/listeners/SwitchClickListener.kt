/*
 * Handles a click by branching on `mode` and casting `target` to the type that mode needs, so a
 * mismatched pair fails with `ClassCastException`. Modes 0 to 6 call into font, consent, review,
 * app-selection, search-box, task and time-picker code. Any other mode picks `LOCK` in the
 * default-app dialog.
 */
package app.listeners

import android.view.View
import app.dialog.UserConsentDialogFragment
import ch.android.launcher.font.settingsui.GlobalFontPreference
import com.android.launcher3.inappreview.InAppReviewDialogFragment
import com.android.launcher3.popup.AppSelectionWizardDialog
import com.android.launcher3.qsb.QsbContainerView
import com.android.launcher3.userevent.nano.LauncherLogProto
import com.android.quickstep.views.TaskView
import com.welrovan.android.model.CustomAnalyticsEvent
import lock.LauncherTarget
import options.DialogFragmentHolder
import analytics.AnalyticsLogger
import wallpaper.ui.DefaultAppDialogFragment

class SwitchClickListener(
    val target: Any,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // onClick of GlobalFontPreference
                (target as GlobalFontPreference).onClick()
            }

            1 -> {
                (target as UserConsentDialogFragment).dismissAllowingStateLoss()
                // The close event is logged after the dialog is dismissed with state loss allowed,
                // so no state-saving exception occurs.
                AnalyticsLogger.logEvent(CustomAnalyticsEvent.Event.newEvent("user_consent_close_click"))
            }

            2 -> {
                // onDismissClick of InAppReviewDialogFragment
                InAppReviewDialogFragment.onDismissClick(target as InAppReviewDialogFragment, v)
            }

            3 -> {
                // onSelectAllCheckClick of AppSelectionWizardDialog
                AppSelectionWizardDialog.onSelectAllCheckClick(
                    target as AppSelectionWizardDialog,
                    v
                )
            }

            4 -> {
                QsbContainerView.QsbFragment.onQsbClick(target as QsbContainerView.QsbFragment, v)
            }

            5 -> {
                with(target as TaskView) {
                    // This is reported to the task view as a tap touch.
                    handleTouchAction(LauncherLogProto.Action.Touch.TAP)
                }
            }

            6 -> {
                target as DialogFragmentHolder
                // Only a checked `option1` gives 15 minutes. A missing binding, a missing option
                // or an unchecked box all give 30.
                val timeInMinutes = if (target.binding?.option1?.isChecked == true) 15 else 30
                // The dialog is dismissed even when no listener is set.
                target.listener?.onTimeSelected(timeInMinutes)
                target.dismiss()
            }

            else -> {
                target as DefaultAppDialogFragment
                target.listener.onTargetSelected(LauncherTarget.LOCK)
                target.dismiss()
            }
        }
    }
}
