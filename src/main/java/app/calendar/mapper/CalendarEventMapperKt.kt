package app.calendar.mapper

import app.datetime.epochMillisToLocalDateTime
import app.datetime.toEpochMillis
import app.events2.CalendarEventEntity
import app.events2.EventRepeatType
import calendar2.CalendarEvent
import java.time.LocalTime

/**
 * Times are stored as nanoseconds of day, e.g. 09:30 is 34,200,000,000,000; a stored reminder of 0
 * means no reminder.
 */
fun CalendarEventEntity.toDomainEvent(): CalendarEvent {
    return CalendarEvent(
        eventId,
        eventName,
        description,
        LocalTime.ofNanoOfDay(startTime),
        LocalTime.ofNanoOfDay(endTime),
        if (reminderTime == 0L) null else epochMillisToLocalDateTime(reminderTime),
        EventRepeatType.fromValue(repeatType),
        epochMillisToLocalDateTime(eventCreationDate),
        epochMillisToLocalDateTime(eventTerminationDate)
    )
}

/**
 * The event date is kept both as epoch millis and as separate day, month and year fields; a null
 * reminder is stored as 0.
 */
fun CalendarEvent.toEntity(): CalendarEventEntity {
    return CalendarEventEntity(
        eventId,
        eventName,
        description,
        toEpochMillis(eventDate),
        startTime.toNanoOfDay(),
        endTime.toNanoOfDay(),
        reminderTime?.let { toEpochMillis(it) } ?: 0L,
        eventDate.dayOfMonth,
        eventDate.monthValue,
        eventDate.year,
        repeatType.value,
        toEpochMillis(eventCreationDate),
        toEpochMillis(eventTerminationDate)
    )
}
