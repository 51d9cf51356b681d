/*
 * Removes the held event through the use case's repository when invoked.
 */
package app.calendar.usecase

import calendar2.CalendarEvent

class DeleteCalendarEventInvoke(
    private val useCase: DeleteCalendarEventUseCase, val event: CalendarEvent
) {
    suspend operator fun invoke() = useCase.repository.removeEvent(event = event)
}
