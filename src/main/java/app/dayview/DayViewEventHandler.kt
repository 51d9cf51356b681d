/*
 * Routes day-view interactions: picking a date and time scrolls the list to the selected date and
 * opens the event editor for that calendar at that moment, while tapping an event hands the day to
 * StartAddEventIfEmpty on a background coroutine.
 */
package app.dayview

import androidx.lifecycle.viewModelScope
import app.datetime.toMillis
import calendar.model.DayViewItemDayUIState
import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity
import com.welrovan.android.calendarhome.presentation.day_view.DayViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.time.LocalDateTime

class DayViewEventHandler(private val activity: DayViewActivity) : DayViewListener {
    override fun onDateTimeSelected(calendarId: Int, selectedDate: LocalDateTime) {
        val viewModel = activity.viewModel
        viewModel.addEventRequested = true
        viewModel.logEvent("minusone_event_list_event_click")
        DayViewActivity.scrollToSelectedDate(activity)
        val viewModel2 = activity.viewModel
        viewModel2.addEventRequested = true
        // The editor receives the selection as epoch milliseconds, converted by toMillis.
        val epochMillis = selectedDate.toMillis()
        AddEditCalendarEventActivity.ActivityLauncher.start(activity, calendarId, epochMillis)
    }

    override fun onEventClicked(day: DayViewItemDayUIState) {
        val viewModel = activity.viewModel
        // Dispatchers.Default keeps this work off the main thread, and viewModelScope cancels it
        // when the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.Default, block = StartAddEventIfEmpty(day, viewModel))
    }
}
