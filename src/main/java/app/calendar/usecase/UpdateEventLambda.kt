package app.calendar.usecase

import calendar2.CalendarEvent
import java.time.LocalDateTime
import app.datetime.nextRecurrence

class UpdateEventLambda(private val event: CalendarEvent, private val useCase: UpdateEventUseCase) {

    /**
     * A null reminder also counts as not in the future; only reminderTime changes in the copy.
     */
    suspend operator fun invoke(): app.result.ApiResult<Int> {
        // An event whose reminder is not in the future moves on to its next recurrence.
        val updatedEvent = if (event.reminderTime?.isAfter(LocalDateTime.now()) == true) event else event.copy(
            reminderTime = nextRecurrence(event.reminderTime, event.repeatType)
        )
        return useCase.repository.updateEvent(updatedEvent)
    }
}
