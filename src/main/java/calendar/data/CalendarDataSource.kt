/*
 * Declares the contract for reading and writing stored calendar events, with every result wrapped
 * in ApiResult. The three list queries (all events, by time, by date range) suspend, while lookup
 * by id, insert, delete and update are plain blocking calls.
 */
package calendar.data

import app.result.ApiResult
import calendar2.CalendarEvent
import java.time.LocalDateTime

/**
 * The stored calendar events, read and written by the repositories.
 */
interface CalendarDataSource {
    suspend fun getAllEvents(): ApiResult<List<CalendarEvent>>
    suspend fun getCalendarEventByTime(time: LocalDateTime): ApiResult<List<CalendarEvent>>
    fun insertEvent(calendarEvent: CalendarEvent): ApiResult<Long>
    fun deleteEvent(calendarEvent: CalendarEvent): ApiResult<Int>
    fun updateEvent(calendarEvent: CalendarEvent): ApiResult<Int>
    suspend fun getCalendarEventInDateRange(startTime: LocalDateTime, endTime: LocalDateTime): ApiResult<List<CalendarEvent>>
    fun getCalendarEventById(id: Int): ApiResult<CalendarEvent?>
}
