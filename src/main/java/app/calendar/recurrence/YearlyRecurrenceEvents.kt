/*
 * Expands a yearly event into one copy per year on the creation date's month and day, within the
 * overlap of the event's lifespan and the requested window, and keeps each reminder at its
 * original time of day.
 */
package app.calendar.recurrence

import app.datetime.isBetween
import app.datetime.toYearMonth
import calendar2.CalendarEvent
import java.time.LocalDateTime

class YearlyRecurrenceEvents(
    private val item: CalendarEvent,
    private val start: LocalDateTime,
    private val end: LocalDateTime
) {
    fun getEvents(): List<CalendarEvent> {
        val events = mutableListOf<CalendarEvent>()

        val day = item.eventCreationDate.dayOfMonth
        val month = item.eventCreationDate.month
        val effectiveEnd = minOf(item.eventTerminationDate, end)
        // Iteration begins on the first of the creation month in start's year at midnight; dates
        // are kept from the later of start's day and the creation day.
        val rangeStart = LocalDateTime.of(start.year, month, 1, 0,0,0)
        // Candidates sit at midnight, so truncating the bound to midnight lets a candidate on the
        // window's first day pass even when start carries a later time.
        val lowerBound = maxOf(start, item.eventCreationDate).toLocalDate().atStartOfDay()
        var current = rangeStart
        while (!current.isAfter(effectiveEnd)) {

                val ym = current.toLocalDate().toYearMonth()
                // A February 29 creation date yields occurrences only in leap years.
                if (ym.isValidDay(day)) {
                    val date = current.withDayOfMonth(day)
                    if (date.isBetween(lowerBound,effectiveEnd)) {
                        events.add(item.copy(
                            reminderTime = LocalDateTime.of(
                                date.toLocalDate(),
                                item.reminderTime?.toLocalTime()
                            )
                        ))
                    }
                }
                current = current.plusYears(1)
        }
        return events
    }
}
