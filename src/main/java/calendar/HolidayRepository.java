package calendar;

import com.welrovan.android.calendarhome.domain.models.HolidayItem;

import calendar2.CalendarEvent;
import kotlin.coroutines.Continuation;
import app.result.ApiResult;

import java.time.LocalDateTime;
import java.util.List;

/**
 * Repository for {@link CalendarEvent} events and {@link HolidayItem} holidays.
 */
public interface HolidayRepository {
    /**
     * Gets all {@link HolidayItem} holidays.
     *
     * @return An {@link ApiResult} with the list of holidays.
     */
    Object getHolidays(Continuation<? super ApiResult<? extends List<HolidayItem>>> continuation);
    /**
     * Get all events.
     *
     * @return An {@link ApiResult} with the list of events.
     */
    Object getEvents(Continuation<? super ApiResult<? extends List<CalendarEvent>>> continuation);

    /**
     * Get events for the provided LocalDateTime value.
     *
     * @param on The LocalDateTime used to select the events.
     * @return An {@link ApiResult} with the list of events.
     */
    Object getEventsOn(LocalDateTime on, Continuation<? super ApiResult<? extends List<CalendarEvent>>> continuation);

    /**
     * Add the provided {@link CalendarEvent}.
     *
     * @param event A {@link CalendarEvent} to add.
     */
    ApiResult addEvent(CalendarEvent event);

    /**
     * Remove the provided {@link CalendarEvent}.
     *
     * @param event A {@link CalendarEvent} to remove.
     */
    ApiResult removeEvent(CalendarEvent event);

    /**
     * Update the provided {@link CalendarEvent}.
     *
     * @param event A {@link CalendarEvent} to update.
     */
    ApiResult updateEvent(CalendarEvent event);

    /**
     * Delete the event with the provided id.
     *
     * @param id An integer value of the item being deleted.
     */
    ApiResult deleteEvent(int id);
}
