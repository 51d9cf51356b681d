/*
 * Holds one calendar event's times, repeat rule and lifespan, and resolves its reminder time.
 */
package calendar2

import app.events2.EventRepeatType
import java.time.LocalDateTime
import java.time.LocalTime

data class CalendarEvent(
    val eventId: Int,
    val eventName: String,
    val description: String,
    val startTime: LocalTime,
    val endTime: LocalTime,
    @get:JvmName("getReminderTimeValue") val reminderTime: LocalDateTime?,
    val repeatType: EventRepeatType,
    val eventCreationDate: LocalDateTime,
    val eventTerminationDate: LocalDateTime
) {
    /** The day the event starts on, kept in the row's date, dayOfMonth, month and year columns. */
    val eventDate: LocalDateTime get() = eventCreationDate

    /**
     * A null reminder is allowed only for EventDetailsStatus, which falls back to the creation
     * date; any other repeat type throws.
     */
    fun getReminderTime(): LocalDateTime {
        return if (reminderTime == null) {
            if (repeatType == EventRepeatType.EventDetailsStatus) {
                eventCreationDate
            } else {
                throw Exception("Invalid reminder time")
            }
        } else {
            reminderTime
        }
    }
}
