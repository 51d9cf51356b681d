/*
 * Expands a monthly event into one copy per month on the creation date's day of month, within the
 * overlap of the event's lifespan and the requested window, and skips months that lack that day.
 */
package app.calendar.recurrence

import app.datetime.isBetween
import app.datetime.toYearMonth
import calendar2.CalendarEvent
import java.time.LocalDateTime
import java.time.temporal.TemporalAdjusters

class MonthlyRecurrenceEvents(
    private val item: CalendarEvent,
    private val start: LocalDateTime,
    private val end: LocalDateTime
) {
    fun getEvents(): List<CalendarEvent> {
        val events = mutableListOf<CalendarEvent>()

        val day = item.eventCreationDate.dayOfMonth
        val effectiveEnd = minOf(item.eventTerminationDate, end)
        var current = maxOf(item.eventCreationDate, start)

        // Stepping from day 1 stops plusMonths from clamping a late day such as 31 to 30 and then
        // drifting. Candidates that fall before the window are filtered below.
        current = current.with(TemporalAdjusters.firstDayOfMonth())

        while (!current.isAfter(effectiveEnd)) {
            val ym = current.toLocalDate().toYearMonth()

            // For a creation day of 31, any month of 30 days or fewer produces nothing rather than
            // a clamped date.
            if (ym.isValidDay(day)) {
                val date = current.withDayOfMonth(day)
                if (date.isBetween(
                        maxOf(item.eventCreationDate, start),
                        effectiveEnd
                    )
                ) {
                    events.add(item.copy(
                        reminderTime = LocalDateTime.of(
                            date.toLocalDate(),
                            item.reminderTime?.toLocalTime()
                        )
                    ))
                }
            }
            current = current.plusMonths(1)
        }

        return events
    }
}
