package calendar.day

import java.time.LocalDate

/** A cell of a month page: days of the month, and the days of the months around it that pad its weeks. */
enum class DayType { InDate, MonthDate, OutDate }

data class CalendarDay(val date: LocalDate, val type: DayType)
