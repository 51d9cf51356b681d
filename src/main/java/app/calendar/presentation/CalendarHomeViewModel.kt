package app.calendar.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calendar.usecase.HolidayListUseCase
import app.datastore.getRepository
import app.datastore.saveBoolean
import app.datastore.saveInt
import app.result.ApiResult
import calendar.model.EventCount
import calendar2.CalendarEvent
import com.welrovan.android.calendarhome.domain.models.HolidayItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.LocalDate
import java.time.YearMonth
import remoteconfig.RemoteConfigStore

@HiltViewModel
class CalendarHomeViewModel @Inject constructor(
    private val getAllHolidayListUseCase: HolidayListUseCase
) : ViewModel() {
    val isLoading =  MutableLiveData<Boolean>()
    val hasEvents  =  MutableLiveData<Boolean>()
    var holidays: List<HolidayItem> = emptyList()

    private val addEventRequests = MutableSharedFlow<CalendarEvent>()

    fun fetchHolidayList(month: YearMonth) {
        viewModelScope.launch {
            getAllHolidayListUseCase().apply {
                if (this is ApiResult.SuccessResult) {
                    // Replaced only on Success; an Error keeps the previous list.
                    this@CalendarHomeViewModel.holidays = data.toMutableList()
                    withContext(Dispatchers.IO) {
                        fetchEventsByYearMonth(month)
                        fetchTodayAndTomorrowList()
                        holidays.size

                    }
                }
            }
            // Posted true whether the use case returned Success or Error.
            hasEvents.postValue(true)
        }
    }


    /**
     * Matches by exact date; empty when no holiday falls on it or none have loaded.
     */
    suspend fun getHolidayListDateWise(date: LocalDate): List<HolidayItem> = withContext(Dispatchers.IO) {

        holidays.filter { it.holidayLocalDate == date }

    }

    fun getInAppTriggers(value: Boolean) {
        viewModelScope.launch {
            if(!saveBoolean("calendar_all_users_in_app_rating_triggered", false)) {
                val mRemoteConfigStore = RemoteConfigStore.getInstance()
                val status =
                    mRemoteConfigStore.getLong("calendar_allusers_enable_in_app_rating").toInt()
                // Status 1, and any value other than 2 to 5, does nothing.
                if (status != 1) {
                    when (status) {
                        // Cases 2 and 3 start a child coroutine, so the outer one does not wait
                        // for them; cases 4 and 5 run inline.
                        2 -> viewModelScope.launch {
                                val count = saveInt("calendarEventInsertedCount", -1)
                                if (count == 1) {
                                    isLoading.postValue(true)
                                    getRepository().putBoolean("calendar_all_users_in_app_rating_triggered",true)
                                }
                            }
                        3 -> viewModelScope.launch {
                                val count =   saveInt("calendarEventInsertedCount", -1)
                                if (count == 2) {
                                    isLoading.postValue(true)
                                    getRepository().putBoolean("calendar_all_users_in_app_rating_triggered",true)
                                 }
                            }
                        4 -> {
                                val swipeCountReading = saveInt("right_swipe_count_for_in_app_rating", 1)
                                if (value) {
                                    val count = saveInt("calendarEventInsertedCount", -1)
                                    // Fires only when the saveInt count is positive and the swipe
                                    // reading is 1, then stores 2 under the swipe key.
                                    if (count > 0 && swipeCountReading == 1) {
                                        getRepository().putInt(
                                            "right_swipe_count_for_in_app_rating",
                                            swipeCountReading + 1
                                        )
                                        isLoading.postValue(true)
                                        getRepository().putBoolean("calendar_all_users_in_app_rating_triggered",true)
                                    }
                                }
                            }
                        5 -> {
                            val count = readInAppTriggerCount()
                            if (value && count == 1) {
                                val swipeCountReading = saveInt("right_swipe_count_for_in_app_rating", 1)

                                // The swipe key is bumped by one per call until its reading is 2,
                                // when the rating fires instead.
                                if (swipeCountReading == 2) {
                                    isLoading.postValue(true)
                                    getRepository().putBoolean("calendar_all_users_in_app_rating_triggered",true)
                                } else {
                                    getRepository().putInt(
                                        "right_swipe_count_for_in_app_rating",
                                        swipeCountReading + 1
                                    )
                                }

                            }
                        }
                    }

                }
            }
        }
    }

    suspend fun groupEventsAndHolidays(
        events: List<CalendarEvent>,
        holidays: List<HolidayItem>,
    ): MutableMap<LocalDate, EventCount> = withContext(Dispatchers.IO) {

        val groupedItems = mutableMapOf<LocalDate, EventCount>()

        events.forEach {
            // Keyed by reminder date; the first event on a date creates EventCount(1, 0), later
            // ones add one.
            groupedItems.compute(it.getReminderTime().toLocalDate()) { _, value ->
                if (value != null) {
                    value.copy(
                        eventCount = value.eventCount + 1
                    )
                } else {
                    EventCount(
                        eventCount = 1,
                        holidayCount = 0
                    )
                }
            }
        }

        // Holidays merge into the same map, so a date with two events and one holiday ends as
        // eventCount 2, holidayCount 1.
        holidays.forEach {
            groupedItems.compute(it.holidayLocalDate) { _, value ->
                if (value != null) {
                    value.copy(
                        holidayCount = value.holidayCount + 1
                    )
                } else {
                    EventCount(
                        eventCount = 0,
                        holidayCount = 1
                    )
                }
            }
        }

        groupedItems
    }

    fun startAddEventActivity(event: CalendarEvent) {
        viewModelScope.launch {

            val eventDate = event.getReminderTime().toLocalDate()
            // Only today's date counts as today; every other date, past ones included, is tracked
            // as a tomorrow click.
            val isToday = LocalDate.now().isEqual(eventDate)
            val screenName = if (isToday) "minusone_today_event_click" else "minusone_tomorrow_event_click"
            trackEvent(screenName)
            // This flow has no replay or buffer, so an event emitted while nothing collects is
            // dropped.
            addEventRequests.emit(event)
        }
    }
}
