/*
 * Groups the calendar events that belong to one year and month.
 */
package calendar2

import java.time.YearMonth

data class CalendarMonthlyEvent(val yearMonth: YearMonth, val eventList: List<CalendarEvent>)
