package app.calendar.addevent

import android.content.DialogInterface
import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity

/**
 * DialogInterface.OnCancelListener for the date picker: cancels the dialog and tracks the cancel.
 *
 * @param activity the enclosing activity (used for viewModel)
 */
class DatePickerCancelListener(private val activity: AddEditCalendarEventActivity) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        // The dialog is cancelled first, then the cancel is tracked, on every cancel however
        // triggered.
        dialog.cancel()
        activity.viewModel.trackEvent("minusone_date_picker_cancel_click")
    }
}
