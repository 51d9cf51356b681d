/*
 * Converts calendar events between the stored entity and the domain model in both directions.
 * Times of day are stored as nanoseconds of day and dates as millis, and a stored reminder of 0
 * stands for no reminder.
 */
package app.calendar.mapper

import app.datetime.toLocalDateTime
import app.datetime.toMillis
import app.events2.CalendarEventEntity
import app.events2.EventRepeatType
import calendar2.CalendarEvent
import java.time.LocalTime

fun CalendarEventEntity.toDomainEvent(): CalendarEvent {
    return CalendarEvent(
        id,
        name,
        description,
        LocalTime.ofNanoOfDay(startTime),
        LocalTime.ofNanoOfDay(endTime),
        if (reminderTime == 0L) null else reminderTime.toLocalDateTime(),
        EventRepeatType.fromValue(repeatType),
        eventCreationDate.toLocalDateTime(),
        eventTerminationDate.toLocalDateTime()
    )
}

/**
 * Besides the millis value, the event date is also split into day, month and year fields, so the
 * 14th of March is stored with 14 and 3.
 */
fun CalendarEvent.toEntity(): CalendarEventEntity {
    return CalendarEventEntity(
        eventId,
        eventName,
        description,
        eventDate.toMillis(),
        startTime.toNanoOfDay(),
        endTime.toNanoOfDay(),
        reminderTime?.let { it.toMillis() } ?: 0L,
        eventDate.dayOfMonth,
        eventDate.monthValue,
        eventDate.year,
        repeatType.value,
        eventCreationDate.toMillis(),
        eventTerminationDate.toMillis()
    )
}
