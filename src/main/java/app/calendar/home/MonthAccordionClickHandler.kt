/*
 * On a tap on the month header, marks the view model initialized, logs the click, and opens the
 * month-year picker at the calendar's current month.
 */
package app.calendar.home

import android.view.View
import app.databinding2.CalendarFragmentBaseBinding
import app.monthpicker.MonthYearPickerDialog

class MonthAccordionClickHandler(private val fragment: CalendarHomeView, private val binding: CalendarFragmentBaseBinding) : (View) -> Unit {

    override fun invoke(it: View) {
        fragment.viewModel?.isInitialized = true
        fragment.viewModel?.logEvent("minusone_month_accordian_click")
        // When the calendar reports no current month, no dialog is shown.
        binding.calendarView.currentMonth()?.yearMonth?.let {
            MonthYearPickerDialog.Launcher.show(fragment.sidebarHost.activity(), it)
        }
    }
}
