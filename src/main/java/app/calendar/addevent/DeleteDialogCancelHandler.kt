/*
 * Cancel button of the discard sheet. If permissionRequested is false, it finishes the activity;
 * if true, it only logs. It then clears the flag, so the next cancel finishes the activity, and
 * closes the sheet.
 */
package app.calendar.addevent

import android.view.View
import com.welrovan.android.calendarhome.presentation.addevent.EventDiscardConfirmationBottomSheet

class DeleteDialogCancelHandler(
    private val dialog: EventDiscardConfirmationBottomSheet
) : (View) -> Unit {

    override fun invoke(v: View) {
        val activity = dialog.activity ?: run {
            dialog.dismiss()
            return
        }

        if (!activity.permissionRequested) {
            activity.finish()
        } else {
            val viewModel = activity.viewModel
            viewModel.trackEvent(
                "minusone_event_details_delete_cancel_click"
            )
        }

        activity.permissionRequested = false
        dialog.dismiss()
    }
}
