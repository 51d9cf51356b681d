/*
 * Updates the screen and the view model when the calendar shows a new month. It starts loading
 * that month's events on the IO dispatcher, then, without waiting for that load, sets the month
 * title, asks for the month's events and stores it as the current month.
 */
package app.calendar.home

import androidx.lifecycle.viewModelScope
import app.databinding2.CalendarFragmentBaseBinding
import app.datetime.formatMonthYear
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.MonthData

class MonthChangedHandler(
    private val fragment: CalendarHomeView,
    private val binding: CalendarFragmentBaseBinding
) : (MonthData) -> Unit {
    override fun invoke(data: MonthData) {
        val month = data.yearMonth
        month.toString()
        // load the events of the new month in the background
        fragment.viewModel?.let { vm ->
            vm.viewModelScope.launch(Dispatchers.IO) {
                vm.loadMonthEvents(month)
            }
        }
        binding.monthText.text = month.formatMonthYear()
        month.formatMonthYear()
        fragment.viewModel?.fetchEventsByYearMonth(month)
        fragment.viewModel?.currentMonth = month
    }
}
