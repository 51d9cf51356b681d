/*
 * Builds the CalendarEvent that is saved when an existing event is updated, from the edit screen's
 * current fields plus the original event held by the view model.
 */
package app.calendar.addevent

import app.parcel.RepeatChoice
import app.datetime.toCalendarLocalDateTime
import calendar2.CalendarEvent
import java.time.temporal.ChronoUnit

internal fun calendarEventForUpdate(viewModel: AddEditEventViewModel, repeatChoice: RepeatChoice): CalendarEvent {
    val startDateTime = viewModel.startTimeMillis.toCalendarLocalDateTime()
    // With no original event the id becomes 0, but the termination date below dereferences
    // originalEvent with !!.
    val originalId = viewModel.originalEvent?.eventId ?: 0

    // Termination date is the start date-time shifted by the days between the edited end date and
    // the original termination date, e.g. end on the 10th and original termination on the 15th
    // gives start plus 5 days.
    return CalendarEvent(
        eventId = originalId,
        eventName = viewModel.titleField.get() ?: "",
        description = viewModel.descriptionField.get() ?: "",
        startTime = viewModel.selectedStartTime,
        endTime = viewModel.selectedEndTime,
        reminderTime = AddEditEventViewModel.computeReminderTime(
            startDateTime,
            viewModel.selectedStartTime,
            viewModel.reminderMinutes
        ),
        repeatType = viewModel.repeatOption,
        eventCreationDate = viewModel.originalEvent?.eventCreationDate.takeIf { repeatChoice == RepeatChoice.Never }?.takeIf {
            // The original creation date is kept only when repeatChoice is Never and start and end
            // fall on the same local date; either condition failing makes it the new start
            // date-time.
            viewModel.startTimeMillis.toCalendarLocalDateTime().toLocalDate() == viewModel.endTimeMillis.toCalendarLocalDateTime().toLocalDate()
        } ?: startDateTime,
        eventTerminationDate = startDateTime.plusDays(
            ChronoUnit.DAYS.between(
                viewModel.endTimeMillis.toCalendarLocalDateTime().toLocalDate(),
                viewModel.originalEvent!!.eventTerminationDate.toLocalDate()
            )
        )
    )
}
