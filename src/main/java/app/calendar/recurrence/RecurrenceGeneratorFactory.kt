/*
 * Maps a repeat type to a RecurrenceGenerator that expands one event into its occurrences within a
 * start-to-end window, handing the daily, weekly, monthly and yearly cases to their expanders.
 */
package app.calendar.recurrence

import app.datetime.isBetween
import app.events2.EventRepeatType

object RecurrenceGeneratorFactory {
fun createGenerator(type: EventRepeatType): RecurrenceGenerator {
    // Every call builds a new generator. Types without their own branch occur once, on their
    // reminder date.
    return when (type) {
        EventRepeatType.Daily -> {
            RecurrenceGenerator { e, s, en -> DailyRecurrenceEvents(e, s, en).getEvents() }
        }
        EventRepeatType.Weekly -> {
            RecurrenceGenerator { e, s, en -> WeeklyRecurrenceEvents(e, s, en).getEvents() }
        }
        EventRepeatType.Monthly -> RecurrenceGenerator { e, s, en -> MonthlyRecurrenceEvents(e, s, en).getEvents() }
        EventRepeatType.Yearly -> {
           RecurrenceGenerator { e, s, en -> YearlyRecurrenceEvents(e, s, en).getEvents() }
        }
        else -> {
            // The reminder time must be non-null or this throws, and the event itself is returned
            // rather than a copy.
            RecurrenceGenerator { e, s, en -> if (e.getReminderTime()!!.isBetween(s, en)) listOf(e) else emptyList() }
        }
    }
}
}
