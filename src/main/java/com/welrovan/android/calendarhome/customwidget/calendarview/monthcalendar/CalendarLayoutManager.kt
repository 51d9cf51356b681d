/*
 * Base linear layout manager for a calendar list. It is built from the given RecyclerView's
 * context, with reverse layout turned off.
 */
package com.welrovan.android.calendarhome.customwidget.calendarview.monthcalendar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class CalendarLayoutManager<IndexData, DayData>(
    val recyclerView: RecyclerView,
    orientation: Int,
) : LinearLayoutManager(recyclerView.context, orientation, false) {

    abstract fun refreshCalendar()
}
