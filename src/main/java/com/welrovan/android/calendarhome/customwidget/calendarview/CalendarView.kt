package com.welrovan.android.calendarhome.customwidget.calendarview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The home page's month grid: a RecyclerView of month pages. */
class CalendarView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)
