/*
 * Jumps the day view to today: sets the view model's date and flow, tells the activity to select
 * today, raises needsReload and logs the click.
 */
package app.dayview

import android.view.View
import app.dayview.DayViewViewModel.Companion.logEvent
import com.welrovan.android.calendarhome.presentation.day_view.DayViewActivity
import java.time.LocalDate

class TodayClickListener(private val activity: DayViewActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        val viewModel = activity.viewModel
        val date = LocalDate.now()
        viewModel.selectedDate = date
        viewModel.selectedDateFlow.value = date
        activity.setSelectedDate(LocalDate.now())
        viewModel.needsReload = true
        logEvent(viewModel, "minusone_event_list_current_date_click")
    }
}
