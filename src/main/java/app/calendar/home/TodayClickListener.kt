/*
 * Jumps the calendar to the month that holds today's date when tapped, whatever month it showed
 * before, then marks the view model initialized and logs the tap.
 */
package app.calendar.home

import android.view.View
import app.databinding2.CalendarFragmentBaseBinding
import app.datetime.toYearMonth
import java.time.LocalDate

class TodayClickListener(
    private val fragment: CalendarHomeView,
    private val binding: CalendarFragmentBaseBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.viewModel?.isInitialized = true
        binding.calendarView.setYearMonth(LocalDate.now().toYearMonth())
        fragment.viewModel?.logEvent("minusone_current_date_click")
    }
}
