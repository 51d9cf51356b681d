/*
 * Stores a calendar event and returns the repository's result. A reminder that is missing, or not
 * in the future, is first moved to its next recurrence.
 */
package app.calendar.usecase

import app.datetime.nextRecurrence
import calendar2.CalendarEvent
import java.time.LocalDateTime

suspend fun addCalendarEventCoroutine(event: CalendarEvent, dependencies: UseCaseDependencies): app.result.ApiResult<Long> {

    var nextEvent = event

    // A null reminder also takes this branch, because the safe call yields null rather than true.
    if (event.reminderTime?.isAfter(LocalDateTime.now()) != true) {
        val nextRecurrenceTime = nextRecurrence(event.reminderTime, event.repeatType)
        nextEvent = event.copy(reminderTime = nextRecurrenceTime)
    }

    return dependencies.repository.addEvent(nextEvent)
}
