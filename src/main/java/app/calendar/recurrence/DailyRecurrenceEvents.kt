/*
 * Expands a daily event into one copy per day where its lifespan overlaps the requested window,
 * and moves each copy's reminder to that day at its original time of day.
 */
package app.calendar.recurrence

import calendar2.CalendarEvent
import java.time.LocalDateTime

class DailyRecurrenceEvents(
    private val item: CalendarEvent,
    private val start: LocalDateTime,
    private val end: LocalDateTime
) {
    fun getEvents(): List<CalendarEvent> {
        val events = mutableListOf<CalendarEvent>()

        val effectiveStart = maxOf(item.eventCreationDate, start)
        val effectiveEnd = minOf(item.eventTerminationDate, end)

        var current = effectiveStart

        // Both ends are inclusive, and no overlap gives an empty list.
        while (!current.isAfter(effectiveEnd)) {
            events.add(
                item.copy(

                    reminderTime = LocalDateTime.of(
                        current.toLocalDate(),
                        item.reminderTime?.toLocalTime()
                    )
                )

            )
            current = current.plusDays(1)
        }

        return events
    }
}
