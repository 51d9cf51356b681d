/*
 * Receives the chosen reminder minutes and stores them on the view model. It then republishes the
 * whole detail page model from the view model's current fields and logs which reminder option was
 * picked.
 */
package app.calendar.addevent

import androidx.lifecycle.viewModelScope
import app.datetime.formatDateShort
import app.datetime.formatTimeWithPattern
import app.events2.EventRepeatType
import calendar.model.CalendarDetailPageUiModel
import com.android.launcher3.R
import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import options.DialogFragmentHolder
import java.time.LocalTime

class ReminderPickerListener(private val activity: AddEditCalendarEventActivity) :
    DialogFragmentHolder.TimeSelectedListener {
    override fun onTimeSelected(selectedMinutes: Int) {
        // The minutes are stored before the launch, so the coroutine and any later read see the
        // new value.
        activity.viewModel.reminderMinutes = selectedMinutes
        activity.viewModel.viewModelScope.launch(Dispatchers.Default) {
            if (false) {
                activity.viewModel.selectedEndTime = activity.viewModel.selectedStartTime.plusMinutes(30)
                if (activity.viewModel.selectedEndTime.isBefore(activity.viewModel.selectedStartTime)) {
                    activity.viewModel.selectedEndTime =
                        LocalTime.of(23, 59) // Limit to end of the day
                }
            }
            // The page model is replaced as a whole, with each field re-read when the coroutine
            // runs. Times use hh:mm a and are uppercased, so 2:05 pm shows as 02:05 PM, and
            // remindMeIn fills str_selected_minutes with the minutes.
            activity.viewModel.detailState.value = CalendarDetailPageUiModel(
                date = activity.viewModel.startTimeMillis.formatDateShort(),
                eventName = activity.viewModel.titleField.get().orEmpty(),
                eventDescription = activity.viewModel.descriptionField.get().orEmpty(),
                startTime = activity.viewModel.selectedStartTime.formatTimeWithPattern(
                    "hh:mm a"
                ).uppercase(),
                endTime = activity.viewModel.selectedEndTime.formatTimeWithPattern("hh:mm a").uppercase(),
                remindMeIn = activity.viewModel.context.getString(
                    R.string.str_selected_minutes,
                    activity.viewModel.reminderMinutes
                ),
                repeatInterval = EventRepeatType.formatEventType(
                    activity.viewModel.context,
                    activity.viewModel.repeatOption
                )

            )
        }
        // Only 15 logs the 15 event, and any other value, not just 30, logs the 30 event.
        if (selectedMinutes == 15) {
            AddEditEventViewModel.trackEvent(
                activity.viewModel,
                "minusone_reminder_setup_15_click"
            )
        } else {
            AddEditEventViewModel.trackEvent(
                activity.viewModel,
                "minusone_reminder_setup_30_click"
            )
        }
    }
}
