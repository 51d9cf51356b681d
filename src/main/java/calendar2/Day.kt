/*
 * One day in the calendar list, with that day's events and holidays.
 */
package calendar2

import com.welrovan.android.calendarhome.domain.models.HolidayItem
import java.time.LocalDate

data class Day(
    val date: LocalDate,
    val events: List<CalendarEvent>,
    val holidayList: List<HolidayItem>
) : CalendarListItem()
