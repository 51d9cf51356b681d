/*
 * Stores the picked end time on the view model, then refreshes the form off the main thread.
 */
package app.calendar.addevent

import androidx.lifecycle.viewModelScope
import app.calendar.timepicker.DismissListener
import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.time.LocalTime

/** The end-time picker's result: the picked end goes into the form. */
class Handshake(private val activity: AddEditCalendarEventActivity) : DismissListener {
    /**
     * Dismissing without a pick keeps the earlier end time.
     */
    override fun onDismiss() {}

    override fun onTimeSelected(time: LocalTime) {
        // Assigned before the launch below, so the IO refresh sees the new end time.
        activity.viewModel.selectedEndTime = time
        activity.viewModel.viewModelScope.launch(Dispatchers.IO, block = UpdateDetailPageCoroutine(false, activity.viewModel))
    }
}
