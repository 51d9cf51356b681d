package app.calendar.addevent

import android.view.View
import com.welrovan.android.calendarhome.presentation.addevent.EventDiscardConfirmationBottomSheet

class DeleteDialogDismissHandler(
    private val dialog: EventDiscardConfirmationBottomSheet
) : (View) -> Unit {

    override fun invoke(v: View) {
        val activity = dialog.activity ?: run {
            dialog.dismiss()
            return
        }
        // Logs the same event as the cancel button, but never finishes the activity or clears
        // permissionRequested. A closed Back prompt leaves no "Save" pending for the next sheet.
        activity.discardPending = false
        activity.viewModel.trackEvent(
            "minusone_event_details_delete_cancel_click"
        )
        dialog.dismiss()
    }
}
