/*
 * Opens the month-year picker on the view model's current month and logs the accordion click.
 */
package app.dayview

import android.view.View
import app.dayview.DayViewViewModel.Companion.logEvent
import app.monthpicker.MonthYearPickerDialog
import com.welrovan.android.calendarhome.presentation.day_view.DayViewActivity
import java.time.YearMonth

class MonthAccordionClickListener(private val activity: DayViewActivity) : (View) -> Unit {

    override fun invoke(view: View) {

        val viewModel = activity.viewModel
        val currentDate = viewModel.currentDate

        // Built from currentDate, not selectedDate, so the picker opens on currentDate's month
        // even when the two differ.
        val yearMonth = YearMonth.of(currentDate.year, currentDate.month)

        MonthYearPickerDialog.show(activity, yearMonth)

        logEvent(viewModel, "minusone_event_list_month_accordian_click")
    }
}
