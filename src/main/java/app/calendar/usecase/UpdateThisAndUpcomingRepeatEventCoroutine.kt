/*
 * Applies an edit to a repeating event from a chosen date onward. Editing from the event's
 * creation date rewrites the whole event. Otherwise the original series is cut off before that
 * date, and the edit is added as a separate event.
 */
package app.calendar.usecase

import app.datetime.endOfDay
import app.datetime.atTimeOf
import app.events2.EventRepeatType
import app.result.ApiResult
import calendar2.CalendarEvent
import java.time.LocalDateTime

suspend fun updateThisAndUpcomingRepeatEventCoroutine(
    originalSelectedDate: LocalDateTime,
    originalEvent: CalendarEvent,
    dependencies: DefaultUseCaseDependencies,
    updatedEvent: CalendarEvent): Boolean{

    val repository = dependencies.repository

    if (originalSelectedDate.toLocalDate().isEqual(originalEvent.eventCreationDate.toLocalDate())) {
        repository.updateEvent(updatedEvent)
    }else{
        // Ends the old series at the end of the day before the selected date. For example, editing
        // from the 10th stops the original at the end of the 9th.
        val newEventTerminationDate = originalSelectedDate.toLocalDate().minusDays(1).atTimeOf(12,0).endOfDay()
        val newOriginalEvent = originalEvent.copy(eventTerminationDate = newEventTerminationDate)
        // If the cut fails, returns false without adding the new event.
        if (repository.updateEvent(newOriginalEvent) !is ApiResult.SuccessResult) return false
        if (updatedEvent.repeatType == EventRepeatType.EventDetailsStatus) {
            repository.addEvent(updatedEvent.copy(eventId = 0))
            return true
        }
        val upcomingRepeatEvent = updatedEvent.copy(eventId = 0)
        repository.addEvent(upcomingRepeatEvent)
    }
    return true

}
