/*
 * Runs as a coroutine block that may first recompute the end time. It then publishes a new
 * CalendarDetailPageUiModel to detailState, built from the view model's title, description, start
 * date, times, reminder minutes and repeat option.
 */
package app.calendar.addevent

import app.datetime.formatDateShort
import app.datetime.formatTime
import app.events2.EventRepeatType
import calendar.model.CalendarDetailPageUiModel
import com.android.launcher3.R
import kotlinx.coroutines.CoroutineScope
import java.time.LocalTime
import java.util.Locale

/**
 * Rebuilds the form's detail snapshot from the view model. With resetEndTime the end moves to 30
 * minutes after the start, held at 23:59 when that would pass midnight.
 */
class UpdateDetailPageCoroutine(
    private val resetEndTime: Boolean,
    private val viewModel: AddEditEventViewModel
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With the flag off, the end time the user already chose is kept.
        if (resetEndTime) {
            viewModel.selectedEndTime = viewModel.selectedStartTime.plusMinutes(30)
            // Passing midnight wraps the time below the start. For 23:45, adding 30 minutes gives
            // 00:15, which is before 23:45, so the end becomes 23:59. For 23:29 the sum is already
            // 23:59 and is kept.
            if (viewModel.selectedEndTime.isBefore(viewModel.selectedStartTime)) viewModel.selectedEndTime = LocalTime.of(23, 59)
        }
        // A null title or description becomes empty text. Times are upper-cased with root rules
        // rather than the device locale's.
        viewModel.detailState.value = CalendarDetailPageUiModel(
            eventName = viewModel.titleField.get().orEmpty(),
            eventDescription = viewModel.descriptionField.get().orEmpty(),
            date = viewModel.startTimeMillis.formatDateShort(),
            startTime = viewModel.selectedStartTime.formatTime("hh:mm a").uppercase(Locale.ROOT),
            endTime = viewModel.selectedEndTime.formatTime("hh:mm a").uppercase(Locale.ROOT),
            remindMeIn = viewModel.context.getString(R.string.str_selected_minutes, viewModel.reminderMinutes),
            repeatInterval = EventRepeatType.formatEventType(viewModel.context, viewModel.repeatOption)
        )
    }
}
