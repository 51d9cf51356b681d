/*
 * Builds a new picker on every click, preselected with the form's start time in milliseconds. It
 * wires the result handlers, shows the picker and logs which flow opened it.
 */
package app.calendar.addevent

import android.view.View
import com.google.android.material.datepicker.MaterialDatePicker
import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity

/** Opens the date picker at the form's date; OK goes to DatePickedHandler, cancel to DatePickerCancelListener. */
class ChangeDateClickListener(private val activity: AddEditCalendarEventActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val picker = MaterialDatePicker.Builder.datePicker()
            .setSelection(activity.viewModel.startTimeMillis)
            .build()
        val onPicked = DatePickedHandler(activity)
        // OK passes the picked day, as a Long of milliseconds, to DatePickedHandler.
        picker.addOnPositiveButtonClickListener { selection -> onPicked(selection as Long) }
        picker.addOnCancelListener(DatePickerCancelListener(activity))
        picker.show(activity.supportFragmentManager, "MaterialDatePicker")
        // The name depends on whether an existing event is being edited, so the editing and
        // creation flows are counted apart.
        activity.viewModel.trackEvent(
            if (activity.isEditingExistingEvent()) "minusone_event_details_date_click" else "minusone_event_creation_date_click"
        )
    }
}
