/*
 * Copies a loaded CalendarEvent into the add/edit view model's editable fields and builds the
 * detail-page UI model. The end millis are then aligned to the start millis before uiState is set.
 */
package app.calendar.addevent

import app.datetime.formatDateShort
import app.datetime.formatTime
import app.events2.EventRepeatType
import calendar.model.CalendarDetailPageUiModel
import calendar2.CalendarEvent
import com.android.launcher3.R
import java.time.Duration
import java.util.Locale

internal fun loadEventDetails(viewModel: AddEditEventViewModel, itemCalendarEvent: CalendarEvent?) {
    // Set even for null, so a null event clears originalEvent while every other field keeps its
    // previous value.
    viewModel.originalEvent = itemCalendarEvent

    itemCalendarEvent?.let { itemEvent ->
        val start = itemEvent.startTime
        viewModel.selectedStartTime = start
        val end = itemEvent.endTime
        viewModel.selectedEndTime = end
        val reminder = itemEvent.reminderTime
        // Minutes from the reminder's time of day to the start, e.g. start 10:00 and reminder
        // 09:45 gives 15; with no reminder it defaults to 15.
        viewModel.reminderMinutes = reminder?.let { Duration.between(it.toLocalTime(), start).toMinutes().toInt() } ?: 15
        viewModel.titleField.set(itemEvent.eventName)
        viewModel.descriptionField.set(itemEvent.description)
        viewModel.repeatOption = itemEvent.repeatType

        // The date comes from startTimeMillis, not the event, and times use "hh:mm a" uppercased
        // with Locale.ROOT, e.g. "09:30 AM".
        val details = CalendarDetailPageUiModel(
            eventName = itemEvent.eventName,
            eventDescription = itemEvent.description,
            date = viewModel.startTimeMillis.formatDateShort(),
            startTime = start.formatTime("hh:mm a").uppercase(Locale.ROOT),
            endTime = end.formatTime("hh:mm a").uppercase(Locale.ROOT),
            remindMeIn = viewModel.context.getString(
                R.string.str_selected_minutes,
                viewModel.reminderMinutes
            ),
            repeatInterval = EventRepeatType.formatEventType(viewModel.context, viewModel.repeatOption),
        )
        viewModel.detailState.value = details

        // Start and end millis then fall on the same date, which calendarEventForUpdate checks
        // when deciding whether to keep the original creation date.
        viewModel.endTimeMillis = viewModel.startTimeMillis
        // uiState takes the detail model that was just assigned, so both hold the same object.
        viewModel.uiState = viewModel.detailState.value
    }
}
