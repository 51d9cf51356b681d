/*
 * Lists weekly copies of one event within a window clipped to the event's creation and termination
 * dates. Each copy's reminderTime falls on that week's date at the original time of day.
 */
package app.calendar.recurrence

import calendar2.CalendarEvent
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

class WeeklyRecurrenceEvents(
    private val item: CalendarEvent,
    private val start: LocalDateTime,
    private val end: LocalDateTime
) {
    fun getEvents(): List<CalendarEvent> {
        val events = mutableListOf<CalendarEvent>()

        val effectiveStart = maxOf(item.eventCreationDate, start)
        val effectiveEnd = minOf(item.eventTerminationDate, end)

        // First occurrence on or after effectiveStart: the creation date plus whole weeks.
        var current = item.eventCreationDate.plusWeeks(ChronoUnit.WEEKS.between(item.eventCreationDate, effectiveStart))
        // WEEKS.between counts whole weeks only. With the window opening 9 days after creation it
        // gives 1, landing on day 7, which is before the start, so one more week gives day 14.
        if (current.isBefore(effectiveStart)) current = current.plusWeeks(1)

        // The end is inclusive, so an occurrence exactly at effectiveEnd is kept. A clipped window
        // whose start is after its end yields an empty list.
        while (!current.isAfter(effectiveEnd)) {
            events.add(
                item.copy(
                    reminderTime = LocalDateTime.of(
                        current.toLocalDate(),
                        item.reminderTime?.toLocalTime()
                    )
                )
            )
            current = current.plusWeeks(1)
        }

        return events
    }
}
