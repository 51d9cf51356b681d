/*
 * Pages a RecyclerView by month: position 0 is startMonth, and each later position is one month
 * further on, through endMonth inclusive. onCreateViewHolder builds each page once as a vertical
 * LinearLayout holding the inflated header and six rows of seven day cells, and keeps their
 * holders in a PageHolder. onBindViewHolder then reuses those views for whatever month the
 * position names. It binds the header with MonthData and binds each cell with a CalendarDay tagged
 * InDate, MonthDate or OutDate. A recycled page therefore only rebinds; it never inflates again.
 */
package calendaradapter

import adapter.AdapterDelegate
import adapter.DelegateViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseViewHolder
import app.adapter.ItemBinder
import calendar.day.CalendarDay
import calendar.day.DayType
import model.MonthData
import java.time.DayOfWeek
import java.time.YearMonth
import java.time.temporal.ChronoUnit

/**
 * One page per month from [startMonth] to [endMonth]: the header made by [header] from [headerLayout],
 * then six weeks of seven cells made by [dayBinder] from [dayLayout], starting on [firstDayOfWeek].
 */
class MonthCalendarAdapter(
    val startMonth: YearMonth,
    private val endMonth: YearMonth,
    private val firstDayOfWeek: DayOfWeek,
    private val dayLayout: Int,
    private val headerLayout: Int,
    private val dayBinder: ItemBinder,
    private val header: AdapterDelegate<MonthData, out DelegateViewHolder>,
) : RecyclerView.Adapter<MonthCalendarAdapter.PageHolder>() {

    class PageHolder(
        root: LinearLayout,
        val headerHolder: DelegateViewHolder,
        val dayHolders: List<BaseViewHolder>,
    ) : RecyclerView.ViewHolder(root)

    /**
     * Months and positions map one to one by their month offset from startMonth, so position 3 is
     * three months after startMonth.
     */
    fun monthAt(position: Int): YearMonth = startMonth.plusMonths(position.toLong())

    /**
     * The inverse of monthAt. A month before startMonth or after endMonth is clamped to the first
     * or last page.
     */
    fun positionOf(month: YearMonth): Int =
        ChronoUnit.MONTHS.between(startMonth, month).toInt().coerceIn(0, itemCount - 1)

    /** Binds every page again, e.g. when the days' events changed. */
    fun refreshCalendar() = notifyDataSetChanged()

    /**
     * Both ends count, so equal start and end months give one page, and the next month on gives
     * two.
     */
    override fun getItemCount(): Int = ChronoUnit.MONTHS.between(startMonth, endMonth).toInt() + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val inflater = LayoutInflater.from(parent.context)
        val page = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }
        val headerView = inflater.inflate(headerLayout, page, false)
        page.addView(headerView)
        val cells = ArrayList<BaseViewHolder>(WEEKS * 7)
        repeat(WEEKS) {
            val week = LinearLayout(parent.context)
            repeat(7) {
                val cell = inflater.inflate(dayLayout, week, false)
                // A width of 0 with weight 1 shares the row's width evenly among the seven cells,
                // while each cell keeps the height from its own layout.
                week.addView(cell, LinearLayout.LayoutParams(0, cell.layoutParams.height, 1f))
                cells += dayBinder.createViewHolder(cell)
            }
            page.addView(week)
        }
        return PageHolder(page, header.createViewHolder(headerView), cells)
    }

    /**
     * The cast drops the delegate's out-projected holder type so that bind accepts the stored
     * holder. The cast holds because headerHolder was created by this same delegate.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val month = monthAt(position)
        (header as AdapterDelegate<MonthData, DelegateViewHolder>).bind(holder.headerHolder, MonthData(month))
        val first = month.atDay(1)
        // Steps back from the 1st to the nearest firstDayOfWeek. Example: if the 1st is a
        // Wednesday (3) and weeks start on Monday (1), then (3 - 1 + 7) % 7 = 2, so the grid
        // starts two days earlier. The + 7 keeps the difference non-negative when firstDayOfWeek
        // falls later in the week than the 1st.
        val start = first.minusDays(((first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7).toLong())
        // The 42 cells take consecutive dates from start. The offset is at most 6 and a month has
        // at most 31 days, so six weeks always cover the whole month.
        holder.dayHolders.forEachIndexed { i, cell ->
            val date = start.plusDays(i.toLong())
            val type = when {
                date.isBefore(first) -> DayType.InDate
                YearMonth.from(date) == month -> DayType.MonthDate
                else -> DayType.OutDate
            }
            dayBinder.bind(cell, CalendarDay(date, type))
        }
    }

    private companion object {
        const val WEEKS = 6
    }
}
