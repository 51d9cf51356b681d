package app.calendar.addevent

import android.view.View
import androidx.lifecycle.viewModelScope
import app.databinding2.EventFormBinding
import com.welrovan.android.calendarhome.presentation.addevent.EventDiscardConfirmationBottomSheet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteDialogConfirmHandler(
    private val dialog: EventDiscardConfirmationBottomSheet
) : (View) -> Unit {

    override fun invoke(v: View) {
        val activity = dialog.activity ?: run {
            dialog.dismiss()
            return
        }

        // The Back prompt of an existing event (discardPending) replays its "Save" as a click on the
        // save card. A pending delete request is replayed as a click on the delete card. The flags
        // are cleared only after that click runs.
        if (activity.discardPending) {
            (activity.binding as EventFormBinding).cardFooter.performClick()
        } else if (activity.isDeleteRequested) {
            (activity.binding as EventFormBinding).cardContainer.performClick()
        } else if (activity.isEditingExistingEvent()) {
            val viewModel = activity.viewModel
            // If there is no original event, nothing is deleted, but the confirm click is still
            // tracked.
            viewModel.originalEvent?.let { event ->
                viewModel.viewModelScope.launch(Dispatchers.IO, block = { deleteEventCoroutine(viewModel, event) })
            }
            viewModel.trackEvent(
                "minusone_event_details_delete_confirm_click"
            )
        }

        // Cleared on every path, so a stale request cannot replay on the next confirm.
        activity.isDeleteRequested = false
        activity.discardPending = false
        dialog.dismiss()
    }
}
