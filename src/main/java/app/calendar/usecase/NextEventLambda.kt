package app.calendar.usecase

import calendar2.CalendarEvent
import java.time.LocalDateTime

class NextEventLambda(private val useCase: NextEventUseCase) {
    /**
     * Orders by reminder time; null reminders would sort first but are filtered out earlier.
     */
    class EventStartComparator : Comparator<CalendarEvent> {
        override fun compare(first: CalendarEvent, second: CalendarEvent): Int {
            return compareValues(first.reminderTime, second.reminderTime)
        }
    }

    suspend operator fun invoke(): CalendarEvent? {
        // Only reminders strictly after now count, and none of an occurrence after the event's end
        // (the calendar shows none there); missing data or no match yields null.
        val futureEventsSorted =
            useCase.repository.getEvents().getData().orEmpty().filter {
                it.reminderTime?.isAfter(LocalDateTime.now()) == true &&
                    !it.reminderTime.toLocalDate().isAfter(it.eventTerminationDate.toLocalDate())
            }.sortedWith(EventStartComparator())
        return futureEventsSorted.firstOrNull()
    }
}
