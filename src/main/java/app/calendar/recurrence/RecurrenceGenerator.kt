package app.calendar.recurrence

import calendar2.CalendarEvent
import java.time.LocalDateTime

/**
 * Expands one stored event into its occurrences between start and end (inclusive); each
 * occurrence carries its own date in reminderTime.
 */
fun interface RecurrenceGenerator {
    fun generate(event: CalendarEvent, start: LocalDateTime, end: LocalDateTime): List<CalendarEvent>
}
