/*
 * Holds the day view's mutable screen state: the selected and current dates, the reload and
 * add-event flags, and flows and LiveData that listeners in this package write to. Those listeners
 * set selectedDate and selectedDateFlow together and raise needsReload, and logEvent hands event
 * names to background work in viewModelScope.
 */
package app.dayview

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.ads2.BannerAdSpec
import app.calendar.usecase.DayPagesUseCase
import app.calendar.usecase.EventsBetweenDatesUseCase
import app.launcher.ui.SingleLiveEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import java.time.LocalDate

/**
 * ViewModel for DayViewActivity, it holds the data related with the day view.
 */
class DayViewViewModel(
    context: Application,
    val getDayPagesUseCase: DayPagesUseCase,
    val getEventsBetweenDatesUseCase: EventsBetweenDatesUseCase
) : AndroidViewModel(context) {

    /**
     * Raised by the today and month-picker listeners whenever they change the selected date.
     */
    var needsReload = false

    companion object {
        /**
         * Logs the given event in the background.
         */
        fun logEvent(viewModel: DayViewViewModel, eventName: String, button: String? = null) {
            // Runs on Dispatchers.IO inside viewModelScope, so the work is cancelled when the
            // ViewModel is cleared. Only the event name and the optional button reach
            // PushEventContinuation; its other arguments are null.
            viewModel.viewModelScope.launch(Dispatchers.IO, block = PushEventContinuation(eventName, button, null, null, null, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    fun logEvent(eventName: String, button: String? = null) = Companion.logEvent(this, eventName, button)

    var addEventRequested = false

    /**
     * Writing this var does not update selectedDateFlow, so callers here assign both.
     */
    var selectedDate: LocalDate = LocalDate.now()

    var currentDate: LocalDate = LocalDate.now()

    /**
     * Starts with the selectedDate value at construction.
     */
    val selectedDateFlow = MutableStateFlow(selectedDate)

    val pagingDataFlow = MutableStateFlow(PagingData.empty<calendar.model.DayViewUiState>())

    val searchQueryFlow = MutableStateFlow("")
    val dayPagesLiveData = MutableLiveData<BannerAdSpec>()
    val addEventLiveData = MutableLiveData<Boolean>(false)
    /**
     * Carries the requested add-event day as epoch milliseconds.
     */
    val timeInMillisEvent = SingleLiveEvent<Long>()
}
