/*
 * Handles the month picker's fragment result. A result carrying selectedDate moves the view model
 * to day 1 of that month and raises needsReload. Any other result is logged as a collapse.
 */
package app.dayview

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.dayview.DayViewViewModel.Companion.logEvent
import com.welrovan.android.calendarhome.presentation.day_view.DayViewActivity
import java.time.LocalDate

class MonthPickerResultListener(activity: DayViewActivity) : FragmentResultListener {

    private val activity = activity

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val viewModel = activity.viewModel

        if (result.containsKey("selectedDate")) {
            val selectedDateString = result.getString("selectedDate")

            // A null string, or one not in ISO date form, makes parse throw.
            val selectedDate = LocalDate.parse(selectedDateString)

            // Any day of the month becomes day 1 of the same month and year.
            val firstDate = selectedDate.withDayOfMonth(1)

            viewModel.selectedDate = firstDate

            viewModel.selectedDateFlow.value = firstDate

            viewModel.needsReload = true

            logEvent(viewModel, "minusone_month_expanded_confirm_click")
        } else {
            logEvent(viewModel, "minusone_month_expanded_collapse_click")
        }
    }
}
