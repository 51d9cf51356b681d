/*
 * Opens the reminder picker with the current reminderMinutes under the bundle key selectedMinutes
 * and wires ReminderPickerListener to receive the choice. It then logs a remind click named for
 * editing or creating.
 */
package app.calendar.addevent

import android.os.Bundle
import android.view.View
import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity
import options.DialogFragmentHolder

class ReminderClickListener(private val activity: AddEditCalendarEventActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        val selectedMinutes = activity.viewModel.reminderMinutes
        val listener = ReminderPickerListener(activity)
        val dialog = DialogFragmentHolder()
        val bundle = Bundle()
        bundle.putInt("selectedMinutes", selectedMinutes)
        dialog.arguments = bundle
        // The listener is set on the fragment object itself, not passed in its arguments.
        dialog.listener = listener
        dialog.show(activity.supportFragmentManager, "TimePickerDialog")
        AddEditEventViewModel.trackEvent(
            activity.viewModel,
            if (activity.isEditingExistingEvent()) "minusone_event_details_remind_click" else "minusone_event_creation_remind_click"
        )
    }
}
