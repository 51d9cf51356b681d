package calendar

import app.result.ApiResult
import calendar2.CalendarEvent
import com.welrovan.android.calendarhome.domain.models.HolidayItem
import java.time.LocalDateTime

/**
 * Repository for [CalendarEvent] events and [HolidayItem] holidays.
 */
interface HolidayRepository {
    /**
     * Gets all [HolidayItem] holidays.
     *
     * @return An [ApiResult] with the list of holidays.
     */
    suspend fun getHolidays(): ApiResult<List<HolidayItem>>

    /**
     * Get all events.
     *
     * @return An [ApiResult] with the list of events.
     */
    suspend fun getEvents(): ApiResult<List<CalendarEvent>>

    /**
     * Get events for the provided LocalDateTime value.
     *
     * @param on The LocalDateTime used to select the events.
     * @return An [ApiResult] with the list of events.
     */
    suspend fun getEventsOn(on: LocalDateTime): ApiResult<List<CalendarEvent>>

    /**
     * Add the provided [CalendarEvent].
     *
     * @param event A [CalendarEvent] to add.
     */
    fun addEvent(event: CalendarEvent): ApiResult<Long>

    /**
     * Remove the provided [CalendarEvent].
     *
     * @param event A [CalendarEvent] to remove.
     */
    fun removeEvent(event: CalendarEvent): ApiResult<Int>

    /**
     * Update the provided [CalendarEvent].
     *
     * @param event A [CalendarEvent] to update.
     */
    fun updateEvent(event: CalendarEvent): ApiResult<Int>

    /**
     * Get the event with the provided id.
     *
     * @param id An integer value of the item being read.
     */
    fun getEvent(id: Int): ApiResult<CalendarEvent?>
}
