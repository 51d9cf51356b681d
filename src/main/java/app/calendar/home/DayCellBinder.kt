/*
 * Binds one day cell of the month grid. A day of the current month shows its number, and if it is
 * today it also gets the round background and white text and is recorded as the view's selected
 * date. The dot indicator is then set from the view model's per-date event counts, inside a
 * coroutine that switches to the main thread for each view change. Cells that are not month days
 * are blanked and made unclickable.
 */
package app.calendar.home

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import app.adapter.BaseViewHolder
import app.adapter.ItemBinder
import app.launcher.ui.setGone
import app.launcher.ui.setVisible
import calendar.day.CalendarDay
import calendar.day.DayType
import com.android.launcher3.R
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DayCellBinder(
    private val view: CalendarHomeView
) : ItemBinder {

    /**
     * Both casts throw ClassCastException if the holder or data has another type.
     */
    override fun bind(holder: BaseViewHolder, data: Any) {
        val dayHolder = holder as DayViewHolder
        val day = data as CalendarDay
        val date = day.date
        dayHolder.day = day
        val binding = dayHolder.binding
        val textView = binding.tvCalendarDate
        val cardView = binding.calendarCellLayout
        val roundBackground = binding.roundBg
        // Recycled holders may have been made unclickable by the blank-cell branch, so
        // clickability is reset on every bind.
        cardView.isClickable = true
        if (day.type == DayType.MonthDate) {
            textView.text = date.dayOfMonth.toString()
            // LocalDate.now() reads the system default time zone on each bind.
            val currentDate = LocalDate.now()
            if (date == currentDate) {
                roundBackground.setVisible()
                view.selectedDate = date
                textView.setTextColor(Color.WHITE)
            } else {
                textView.setTextColor(Color.BLACK)
                roundBackground.setGone()
            }
            // With no view model or map, this returns before the dot indicator is touched.
            val eventsByDate = view.viewModel?.eventsByDate ?: return
            // If the view has no scope, the dots are not updated.
            view.scope?.launch {
                when {
                    !eventsByDate.containsKey(day.date) -> {
                        withContext(Dispatchers.Main) {
                            dayHolder.binding.dotsIndicator.setGone()
                        }
                    }

                    else -> {
                        eventsByDate[day.date]?.let { dateEventCount ->
                            val activity = view.sidebarHost.activity()
                            // Only the first dot changes colour: it uses the holiday colour when
                            // the day has any holiday. The other two always use the current-date
                            // colour.
                            val color1 = ContextCompat.getColor(
                                activity,
                                if (dateEventCount.holidayCount > 0)
                                    R.color.holiday_item_bg
                                else
                                    R.color.current_date_bg
                            )
                            val color2 = ContextCompat.getColor(
                                activity,
                                R.color.current_date_bg
                            )
                            val color3 = ContextCompat.getColor(
                                activity,
                                R.color.current_date_bg
                            )
                            val colors = intArrayOf(color1, color2, color3)
                            val totalEvents =
                                dateEventCount.eventCount + dateEventCount.holidayCount
                            // At most three dots are shown per day.
                            val dotsCount = if (totalEvents <= 3) totalEvents else 3
                            withContext(Dispatchers.Main) {
                                dayHolder.binding.dotsIndicator.dotColors = colors
                                dayHolder.binding.dotsIndicator.dotCount = dotsCount
                                dayHolder.binding.dotsIndicator.setVisible()
                            }
                        }
                    }
                }
            }
        } else {
            // Days outside the month show as empty gray cells with no dots or background.
            textView.text = ""
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.gray))
            roundBackground.setGone()
            binding.dotsIndicator.setGone()
            cardView.background = null
            cardView.isClickable = false
        }
    }

    override fun createViewHolder(view: View): BaseViewHolder {
        // The parameter named view shadows the field, so this.view passes the CalendarHomeView
        // along with the cell's View.
        return DayViewHolder(this.view, view)
    }
}
