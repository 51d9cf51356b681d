package app.calendar.addevent

import app.eventtype.EventTypeCallback
import app.parcel.RepeatChoice
import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * Listener for the event type picker: maps the selected index to a [RepeatChoice]
 * and updates the view model with it.
 *
 * @param activity the enclosing activity (used for viewModel access)
 */
class EventTypeListener(private val activity: AddEditCalendarEventActivity) : EventTypeCallback {

    override fun onTabChanged(tabIndex: Int) {}

    override fun onEventTypeSelected(typeIndex: Int) {
        val viewModel = activity.viewModel
        // Indices 0, 1 and 2 map to First, Second and Third; any other index, negative included,
        // falls back to First.
        val repeatOption = when (typeIndex) {
            0    -> RepeatChoice.First
            1    -> RepeatChoice.Second
            2    -> RepeatChoice.Third
            else -> RepeatChoice.First
        }
        // The update runs off the main thread in viewModelScope and is cancelled when the view
        // model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            UpdateRepeatAppointmentCoroutine(viewModel, repeatOption)()
        }
    }

    override fun onDismissed() {}
}
