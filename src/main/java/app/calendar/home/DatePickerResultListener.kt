/*
 * Receives the month picker's fragment result. It scrolls the calendar only when the picker
 * returned a date, and logs which outcome occurred.
 */
package app.calendar.home

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.datetime.toYearMonth
import java.time.LocalDate

class DatePickerResultListener(private val fragment: CalendarHomeView) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // A missing selectedDate key counts as a collapse, so nothing scrolls and only the
        // collapse is logged.
        if (bundle.containsKey("selectedDate")) {
            // The text must be in ISO yyyy-MM-dd form. Only its year and month are used, to pick
            // the month to scroll to.
            val date = LocalDate.parse(bundle.getString("selectedDate"))
            fragment.binding?.calendarView?.scrollToMonth(date.toYearMonth())
            fragment.viewModel?.logEvent("minusone_month_expanded_confirm_click")
        } else {
            fragment.viewModel?.logEvent("minusone_month_expanded_collapse_click")
        }
    }
}
