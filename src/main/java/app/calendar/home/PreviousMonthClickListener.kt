/*
 * Moves the calendar back by one month when tapped. The view model is marked initialized and the
 * tap is logged; if the calendar has no month data yet, the month stays the same.
 */
package app.calendar.home

import android.view.View
import app.databinding2.CalendarFragmentBaseBinding

class PreviousMonthClickListener(
    private val fragment: CalendarHomeView,
    private val binding: CalendarFragmentBaseBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.viewModel?.isInitialized = true
        binding.calendarView.getMonthData()?.yearMonth?.minusMonths(1)
            ?.let { binding.calendarView.setYearMonth(it) }
        fragment.viewModel?.logEvent("minusone_month_left_click")
    }
}
