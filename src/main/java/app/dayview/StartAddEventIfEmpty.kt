/*
 * Coroutine block that checks one day item for calendar-event entries and, when it finds none,
 * asks on the main thread for the add-event screen for that day. Holiday entries do not count, so
 * a day with only holidays still triggers the request.
 */
package app.dayview

import app.dayview.DayViewViewModel.Companion.logEvent
import calendar.model.DayViewItemDayUIState
import app.datetime.EventType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar

/**
 * If the given day has no calendar events, requests the add-event screen for that day.
 */
class StartAddEventIfEmpty(private val dayItem: DayViewItemDayUIState, private val viewModel: DayViewViewModel) : suspend kotlinx.coroutines.CoroutineScope.() -> Unit {
    /**
     * Lets an instance be passed as a launch block; the scope itself is not used.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()


    suspend fun run() {
        val hasCalendarEvent = with(dayItem.events) { any { it.eventType == EventType.CALENDAR_EVENT.value } }
        if (!hasCalendarEvent) {
            val calendar = Calendar.getInstance()
            // Calendar months are zero-based, hence the minus one; the time of day stays at the
            // moment getInstance was called.
            calendar.set(dayItem.year, dayItem.month - 1, dayItem.dayOfMonth)
            // LiveData setValue needs the main thread, so all updates and the log call happen
            // here.
            withContext(Dispatchers.Main) {
                viewModel.addEventLiveData.postValue(true)
                viewModel.addEventRequested = true
                viewModel.timeInMillisEvent.setValue(calendar.timeInMillis)
                logEvent(viewModel, "minusone_event_list_add_event_click", "date_click")
            }
        }
    }
}
