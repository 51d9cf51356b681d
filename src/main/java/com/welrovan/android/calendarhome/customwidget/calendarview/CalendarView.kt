/*
 * A horizontally paged month calendar. setup installs the layout manager, the month adapter, a
 * PagerSnapHelper that makes each fling settle on one page, and a listener that reports the page
 * at rest. Settling, setYearMonth and scrollToMonth all pass through monthShown. It remembers the
 * month and calls monthScrollListener only on a change. setup must run first, since the other
 * methods cast layoutManager and adapter.
 */
package com.welrovan.android.calendarhome.customwidget.calendarview

import adapter.AdapterDelegate
import adapter.DelegateViewHolder
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBinder
import calendaradapter.MonthCalendarAdapter
import com.welrovan.android.calendarhome.customwidget.calendarview.monthcalendar.MonthCalendarLayoutManager
import model.MonthData
import java.time.DayOfWeek
import java.time.YearMonth

/** The home page's month grid: a RecyclerView of month pages, one shown at a time. */
class CalendarView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    val orientation: Int = HORIZONTAL

    /** Told the month shown after a swipe or a jump. */
    var monthScrollListener: ((MonthData) -> Unit)? = null

    private var shownMonth: YearMonth? = null

    /**
     * Throws if setup has not run, since adapter is then null.
     */
    private val monthAdapter get() = adapter as MonthCalendarAdapter

    fun setup(
        startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek,
        dayLayout: Int, headerLayout: Int, dayBinder: ItemBinder,
        header: AdapterDelegate<MonthData, out DelegateViewHolder>,
    ) {
        layoutManager = MonthCalendarLayoutManager(this)
        adapter = MonthCalendarAdapter(startMonth, endMonth, firstDayOfWeek, dayLayout, headerLayout, dayBinder, header)
        PagerSnapHelper().attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only a settled scroll is reported, so a fling yields one callback, not one per
                // frame.
                if (newState != SCROLL_STATE_IDLE) return
                // NO_POSITION when no page is fully visible; nothing is reported then.
                val position = (layoutManager as MonthCalendarLayoutManager).findFirstCompletelyVisibleItemPosition()
                if (position != NO_POSITION) monthShown(monthAdapter.monthAt(position))
            }
        })
    }

    /** Jumps to [month]. */
    fun setYearMonth(month: YearMonth) {
        (layoutManager as MonthCalendarLayoutManager).scrollToPositionWithOffset(monthAdapter.positionOf(month), 0)
        // Reported at once, because a jump without animation does not go through the scroll states
        // the listener waits for.
        monthShown(month)
    }

    /** Scrolls to [month]. */
    fun scrollToMonth(month: YearMonth) {
        smoothScrollToPosition(monthAdapter.positionOf(month))
        // Reported as the smooth scroll starts; when it settles on the same page, monthShown finds
        // no change and stays silent.
        monthShown(month)
    }

    /** Binds the page of [month] again (its days' dots). */
    fun setMonth(month: YearMonth) = monthAdapter.notifyItemChanged(monthAdapter.positionOf(month))

    /**
     * null until a month has been shown; each call builds a new MonthData.
     */
    fun currentMonth(): MonthData? = shownMonth?.let { MonthData(it) }

    fun getMonthData(): MonthData? = currentMonth()

    private fun monthShown(month: YearMonth) {
        // Repeats of the same month are dropped, e.g. a scrollToMonth followed by the settle of
        // that page.
        if (month == shownMonth) return
        shownMonth = month
        monthScrollListener?.invoke(MonthData(month))
    }
}
