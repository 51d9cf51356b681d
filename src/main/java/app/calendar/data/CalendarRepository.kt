/*
 * Implements HolidayRepository by forwarding each call unchanged to a data source. Only the
 * holiday list comes from calendarEventDataSource; every event read, insert, delete, update and id
 * lookup goes to calendarDataSource.
 */
package app.calendar.data

import calendar.HolidayRepository
import calendar.data.CalendarDataSource
import calendar.data.CalendarEventDataSource
import calendar2.CalendarEvent
import java.time.LocalDateTime

/**
 * Events come from the local store, holidays from the holiday server.
 */
class CalendarRepository(
    private val calendarDataSource: CalendarDataSource,
    private val calendarEventDataSource: CalendarEventDataSource
) : HolidayRepository {
    override suspend fun getHolidays() = calendarEventDataSource.getHolidayList()

    override suspend fun getEvents() = calendarDataSource.getAllEvents()

    /**
     * The date-time is passed through as given; which events match it is decided by the data
     * source.
     */
    override suspend fun getEventsOn(on: LocalDateTime) = calendarDataSource.getCalendarEventByTime(on)

    override fun addEvent(event: CalendarEvent) = calendarDataSource.insertEvent(event)

    override fun removeEvent(event: CalendarEvent) = calendarDataSource.deleteEvent(event)

    override fun updateEvent(event: CalendarEvent) = calendarDataSource.updateEvent(event)

    override fun getEvent(id: Int) = calendarDataSource.getCalendarEventById(id)
}
