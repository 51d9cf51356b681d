/*
 * Opens the time picker at the current end time, with Handshake receiving the pick, and logs an
 * end-time click named for editing or creating.
 */
package app.calendar.addevent

import android.view.View
import app.calendar.timepicker.TimePickerDialogFragment
import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity

class EndTimeClickListener(private val activity: AddEditCalendarEventActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        TimePickerDialogFragment.TimePickerLauncher.show(
            activity,
            activity.viewModel.selectedEndTime,
            Handshake(activity)
        )
        AddEditEventViewModel.trackEvent(
            activity.viewModel,
            if (activity.isEditingExistingEvent()) "minusone_event_details_end_time_click" else "minusone_event_creation_end_time_click"
        )
    }
}
