/*
 * Backs a calendar home page: holidays are loaded once and then combined with each month's events
 * into a per-day count map, and a separate job builds the today/tomorrow list as binding items.
 * Month and today loads each run in one job that is cancelled when the same load starts again, so
 * only the latest request keeps collecting. fetchHolidayList should run first, because both loads
 * read the holidays list it fills. Results reach the page through monthRequestsFlow,
 * todayAndTomorrowState and the LiveData fields, while getInAppTriggers decides from remote config
 * and stored counters when to post a rating prompt.
 */
package app.calendar.presentation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads.AdModel
import app.ads2.BannerAdSpec
import app.ads2.HomeBannerSpec
import app.calendar.usecase.EventsBetweenDatesUseCase
import app.calendar.usecase.EventsBetweenLambda
import app.calendar.usecase.EventsByMonthLambda
import app.calendar.usecase.EventsByMonthUseCase
import app.calendar.usecase.HolidayListLambda
import app.calendar.usecase.HolidayListUseCase
import app.calendar.usecase.ScheduleNextEventUseCase
import app.datastore.getRepository
import app.datastore.saveBoolean
import app.datastore.saveInt
import app.datastore.readString
import app.datastore.getInt
import app.datetime.formatDate
import app.datetime.parseDate
import app.datetime.toEventViewItems
import app.datetime.toHolidayViewItems
import app.datetime.atTimeOf
import app.launcher.ui.logEvent as logAnalyticsEvent
import app.result.ApiResult
import app.ui.binding.BindingItem
import app.model.TextItemViewModel
import calendar.model.EventCount
import com.android.launcher3.R
import calendar2.CalendarEvent
import com.welrovan.android.calendarhome.domain.models.HolidayItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import remoteconfig.RemoteConfigStore

class CalendarHomeViewModel(
    private val app: Application,
    private val getCalendarEventByMonthUseCase: EventsByMonthUseCase,
    private val getEventsBetweenDatesUseCase: EventsBetweenDatesUseCase,
    private val getAllHolidayListUseCase: HolidayListUseCase,
    scheduleNextEventUseCase: ScheduleNextEventUseCase
) : AndroidViewModel(app) {

    /**
     * Never changed here; the page owns this flag.
     */
    var isInitialized = false
    /**
     * Month whose results are applied; fetchEventsByYearMonth drops every month that is not equal
     * to it, so it must be set before that call or nothing is shown.
     */
    var currentMonth: YearMonth? = null
    private var monthJob: Job? = null
    private var todayJob: Job? = null

    /**
     * Replaced wholesale on each applied month, so a reader should take the map after
     * monthRequestsFlow emits rather than keep an old reference.
     */
    var eventsByDate = mutableMapOf<LocalDate, EventCount>()

    private val monthRequests = MutableSharedFlow<YearMonth>(replay = 1)
    val monthRequestsFlow = monthRequests

    /**
     * Has no replay or buffer, so emit waits for current collectors and an event emitted while
     * nothing collects is lost.
     */
    private val addEventRequests = MutableSharedFlow<CalendarEvent>()
    val addEventRequestsFlow = addEventRequests

    val todayAndTomorrowState = MutableStateFlow<List<BindingItem>>(emptyList())

    /**
     * Posted true only by getInAppTriggers when a rating prompt condition is met.
     */
    val isLoading = MutableLiveData<Boolean>()

    val uiState = MutableLiveData<BannerAdSpec>()

    var holidays: List<HolidayItem> = ArrayList()

    val hasEvents = MutableLiveData<Boolean>()

    /**
     * Writes the install date once, in the same MM/dd/yy pattern that daysSinceInstall parses.
     */
    init {
        viewModelScope.launch {
            val install = readString("install_date", null)
            if (install == null) {
                val date = LocalDate.now().formatDate("MM/dd/yy")
                getRepository().putString("install_date", date)
            }
        }
    }

    /** Analytics: the page's taps and views. */
    fun logEvent(eventName: String) = logAnalyticsEvent(eventName)

    fun trackEvent(eventName: String) = logEvent(eventName)

    /** The month page's events: loads them as fetchEventsByYearMonth does. */
    suspend fun loadMonthEvents(month: YearMonth) = fetchEventsByYearMonth(month)

    /** The number of events the user added, as the rating triggers read it. */
    suspend fun readInAppTriggerCount(): Int = getInt("calendarEventInsertedCount", -1)

    /**
     * The month argument is only passed on to fetchEventsByYearMonth; hasEvents is posted true
     * whether or not the holiday call succeeded.
     */
    fun fetchHolidayList(month: YearMonth) {
        viewModelScope.launch {
            HolidayListLambda(getAllHolidayListUseCase)().apply {
                if (this is ApiResult.SuccessResult) {
                    // Stored before the month and today loads run, because both read this list.
                    this@CalendarHomeViewModel.holidays = data.toMutableList()
                    withContext(Dispatchers.IO) {
                        fetchEventsByYearMonth(month)
                        fetchTodayAndTomorrowList()
                        holidays.size

                    }
                }
            }
            hasEvents.postValue(true)
        }
    }


    /**
     * Exact date match, so a holiday on any other day is never returned for this date.
     */
    suspend fun getHolidayListDateWise(date: LocalDate): List<HolidayItem> = withContext(Dispatchers.IO) {

        holidays.filter { it.holidayLocalDate == date }

    }

    /**
     * Remote status 1 or any value outside 2 to 5 does nothing, and nothing runs at all unless
     * saveBoolean for the triggered key returns false.
     */
    fun getInAppTriggers(value: Boolean) {
        viewModelScope.launch {
            if(!saveBoolean("calendar_all_users_in_app_rating_triggered", false)) {
                val mRemoteConfigStore = RemoteConfigStore.getInstance()
                val status =
                    mRemoteConfigStore.getLong("calendar_allusers_enable_in_app_rating").toInt()
                if (status != 1) {
                    when (status) {
                        // Status 2 fires when the count equals 1, status 3 when it equals 2;
                        // either marks the trigger so later calls stop here.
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
                        // Needs value true, a positive count and a swipe reading of 1; the reading
                        // is bumped to 2 before the prompt is posted.
                        4 -> {
                                val swipeCountReading = saveInt("right_swipe_count_for_in_app_rating", 1)
                                if (value) {
                                    val count = saveInt("calendarEventInsertedCount", -1)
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
                        // With value true and a count of 1, the first qualifying call stores the
                        // reading plus one and a call that reads 2 posts the prompt.
                        5 -> {
                            val count = readInAppTriggerCount()
                            if (value && count == 1) {
                                val swipeCountReading = saveInt("right_swipe_count_for_in_app_rating", 1)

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

    /**
     * Each event adds to its reminder day's eventCount and each holiday to its day's holidayCount;
     * two events and one holiday on the same day give EventCount(2, 1).
     */
    suspend fun groupEventsAndHolidays(
        events: List<CalendarEvent>,
        holidays: List<HolidayItem>,
    ): MutableMap<LocalDate, EventCount> = withContext(Dispatchers.IO) {

        val groupedItems = mutableMapOf<LocalDate, EventCount>()

        events.forEach {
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

    /**
     * Any date that is not today is logged under the tomorrow name, then the event is handed to
     * addEventRequestsFlow.
     */
    fun startAddEventActivity(event: CalendarEvent) {
        viewModelScope.launch {

            val eventDate = event.getReminderTime().toLocalDate()
            val isToday = LocalDate.now().isEqual(eventDate)
            val screenName = if (isToday) "minusone_today_event_click" else "minusone_tomorrow_event_click"
            trackEvent(screenName)
            addEventRequests.emit(event)
        }
    }

    /**
     * Null gives -1 and an empty string 0; otherwise the whole days from the stored date to today,
     * so an install ten days ago gives 10.
     */
    suspend fun daysSinceInstall(): Int {
        val install = readString("install_date", "")

        if (install == null) {
            return -1
        }

        if (install.isNullOrEmpty()) return 0

        val start = install.parseDate("MM/dd/yy")
        val l = ChronoUnit.DAYS.between(start, LocalDate.now()).toInt()
        return l
    }

    /**
     * postValue is used because the work runs on the IO dispatcher, off the main thread.
     */
    fun requestAd(location: String, data: List<Any>? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            AdModel(location, data = data)
            // the page's top banner (TopBannerAdUpdater observes uiState)
            uiState.postValue(HomeBannerSpec)
        }
    }

    /**
     * Cancelling first keeps a slow earlier month from overwriting eventsByDate after a newer
     * request.
     */
    fun fetchEventsByYearMonth(yearMonth: YearMonth) {
        monthJob?.cancel()

        monthJob = viewModelScope.launch(Dispatchers.IO) {

            val result = withContext(getCalendarEventByMonthUseCase.dispatcher) {
                EventsByMonthLambda(
                    yearMonth,
                    getCalendarEventByMonthUseCase
                )()
            }

            if (result is ApiResult.SuccessResult) {
                // Cleared before collection, so between this point and the first applied month
                // readers see an empty map.
                eventsByDate.clear()

                // Only months still selected are applied
                result.data.filter { it.yearMonth == currentMonth }.collectLatest {
                    val events = withContext(Dispatchers.Default) {
                        groupEventsAndHolidays(it.eventList, holidays)
                    }

                    eventsByDate = events.toMutableMap()

                    // Emitted only after eventsByDate is replaced, so collectors read the new map.
                    // The last month is replayed, so the page's collector, which starts with the
                    // activity, still gets a month loaded before it.
                    monthRequests.emit(yearMonth)
                }
            }
        }
    }

    /**
     * The query window runs from midnight today to 23:59 tomorrow; events whose reminderTime is
     * null match neither day and are left out.
     */
    fun fetchTodayAndTomorrowList() {
        todayJob?.cancel()

        todayJob = viewModelScope.launch(Dispatchers.IO) {

            val today = LocalDate.now()
            val tomorrow = today.plusDays(1)
            val lastHourOfDay = LocalTime.of(23, 59)

            val start = today.atTimeOf(0, 0)
            val end = tomorrow.atTimeOf(lastHourOfDay.hour, lastHourOfDay.minute)

            val result = withContext(getEventsBetweenDatesUseCase.dispatcher) {
                EventsBetweenLambda(
                    getEventsBetweenDatesUseCase,
                    start,
                    end
                )()
            }

            if (result is ApiResult.SuccessResult) {
                result.data.collectLatest { list ->
                    // Show today items

                    val items = mutableListOf<BindingItem>()

                    val todayEvents =
                        list.filter { evt -> evt.reminderTime?.toLocalDate() == today }
                            .sortedBy { evt -> evt.startTime }

                    val todayHolidays = withContext(Dispatchers.IO) {
                        getHolidayListDateWise(today)
                    }

                    // A day gets a header only when it has at least one event or holiday, and its
                    // holidays are listed before its events.
                    if (todayEvents.isNotEmpty() || todayHolidays.isNotEmpty()) {
                        val todayHeader = app.getString(R.string.str_today)
                        // 4 is the binding variable id of the header text
                        items.add(BindingItem(R.layout.row_header).apply {
                            variables[4] = TextItemViewModel(todayHeader)
                        })

                        items.addAll(todayHolidays.toHolidayViewItems())
                        items.addAll(todayEvents.toEventViewItems(::startAddEventActivity))
                    }

                    // Show tomorrow items
                    val tomorrowEvents =
                        list.filter { evt -> evt.reminderTime?.toLocalDate() == tomorrow }
                            .sortedBy { evt -> evt.startTime }

                    val tomorrowHolidays = withContext(Dispatchers.IO) {
                        getHolidayListDateWise(tomorrow)
                    }

                    if (tomorrowEvents.isNotEmpty() || tomorrowHolidays.isNotEmpty()) {
                        val time =
                            tomorrow.atTimeOf(12, 0)

                        val day = time.dayOfMonth

                        val monthName = time.format(DateTimeFormatter.ofPattern("MMMM yyyy"))

                        // The 11 to 13 check comes before the last digit, so 12 gives 12th, 22
                        // gives 22nd and 3 gives 3rd.
                        val suffix = if (day in 11..13) "th" else when (day % 10) {
                            1 -> "st"; 2 -> "nd"; 3 -> "rd"; else -> "th"
                        }

                        val tomorrowHeader = "$day$suffix $monthName"
                        items.add(BindingItem(R.layout.row_header).apply {
                            variables[4] = TextItemViewModel(tomorrowHeader)
                        })

                        items.addAll(tomorrowHolidays.toHolidayViewItems())
                        items.addAll(tomorrowEvents.toEventViewItems(::startAddEventActivity))
                    }

                    // Assigned even when empty, so a day with nothing clears the previous list.
                    todayAndTomorrowState.value = items
                }
            }
        }
    }
}
