/*
 * Bridges the repeat-delete dialog's callbacks to the view model: the chosen scope starts a delete
 * coroutine, while option clicks and cancel only send analytics events.
 */
package app.calendar.addevent

import androidx.lifecycle.viewModelScope
import app.events.options.EventTypeCallback
import app.parcel.Phase
import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity
import kotlinx.coroutines.launch

class DeleteOptionsListener(
    private val activity: AddEditCalendarEventActivity
) : EventTypeCallback {
    override fun onDeleteScopeChosen(option: Int) {
        val viewModel = activity.viewModel
        // Options 1 to 3 map to the three phases, and any other value, e.g. 0 or 4, falls back to
        // PhaseOne, so an unknown option still deletes.
        val repeatChoice = when (option) {
            1 -> Phase.PhaseOne
            2 -> Phase.PhaseTwo
            3 -> Phase.PhaseThree
            else -> Phase.PhaseOne
        }
        // Launched in viewModelScope, the delete is cancelled when the view model is cleared
        // rather than with the activity.
        viewModel.viewModelScope.launch {
            viewModel.DeleteScopeCoroutine(repeatChoice)
        }


    }

    override fun onDeleteOptionSelected(option: Int) {
        // Unlike onDeleteScopeChosen, an unknown option here returns without tracking anything.
        val eventName = when (option) {
            1 -> "minusone_event_details_repeat_delete_current_click"
            2 -> "minusone_event_details_repeat_delete_upcoming_click"
            3 -> "minusone_event_details_repeat_delete_all_click"
            else -> return
        }
        activity.viewModel.trackEvent(eventName = eventName)
    }

    override fun onDeleteCancelled() {
        activity.viewModel.trackEvent(eventName = "minusone_event_details_repeat_delete_cancel_click")
    }

}
