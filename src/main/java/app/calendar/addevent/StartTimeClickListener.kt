/*
 * Shows the time picker seeded with the view model's current start. A picked time is stored, then
 * UpdateDetailPageCoroutine recomputes the end and republishes the form's snapshot on the IO
 * dispatcher. Each click goes to trackEvent under a create-mode or edit-mode name.
 */
package app.calendar.addevent

import android.view.View
import androidx.lifecycle.viewModelScope
import app.calendar.timepicker.DismissListener
import app.calendar.timepicker.TimePickerDialogFragment
import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.time.LocalTime

/** Opens the time picker at the start time; a picked start moves the end to 30 minutes later. */
class StartTimeClickListener(private val activity: AddEditCalendarEventActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        TimePickerDialogFragment.TimePickerLauncher.show(activity, activity.viewModel.selectedStartTime, object : DismissListener {
            // Cancelling leaves both start and end untouched.
            override fun onDismiss() {}

            override fun onTimeSelected(time: LocalTime) {
                // Stored before the launch so the coroutine derives the end from the new start.
                activity.viewModel.selectedStartTime = time
                activity.viewModel.viewModelScope.launch(Dispatchers.IO, block = UpdateDetailPageCoroutine(true, activity.viewModel))
            }
        })
        activity.viewModel.trackEvent(
            if (activity.isEditingExistingEvent()) "minusone_event_details_start_time_click" else "minusone_event_creation_start_time_click"
        )
    }
}
