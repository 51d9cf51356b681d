/*
 * Layout manager for a month calendar. It passes refresh requests on to the view's
 * MonthCalendarAdapter and turns a month into its offset from the adapter's start month. Both
 * methods cast the adapter, so it has to be a MonthCalendarAdapter.
 */
package com.welrovan.android.calendarhome.customwidget.calendarview.monthcalendar

import com.welrovan.android.calendarhome.customwidget.calendarview.CalendarView
import calendar.day.CalendarDay
import calendaradapter.MonthCalendarAdapter
import java.time.YearMonth
import java.time.temporal.ChronoUnit

/**
 * 日历LayoutManager
 */
class MonthCalendarLayoutManager(
    val calendarView: CalendarView,
) : CalendarLayoutManager<YearMonth, CalendarDay>(calendarView, calendarView.orientation) {

    override fun refreshCalendar() {
        (calendarView.adapter as MonthCalendarAdapter).refreshCalendar()
    }

    // Number of months between the adapter's first month and the given month.
    fun getMonthIndex(index: Any): Int {
        // The cast throws if the index is not a YearMonth.
        val month = index as YearMonth
        // A month three months after startMonth gives 3, and an earlier month gives a negative
        // number.
        return ChronoUnit.MONTHS.between((calendarView.adapter as MonthCalendarAdapter).startMonth, month).toInt()
    }
}
