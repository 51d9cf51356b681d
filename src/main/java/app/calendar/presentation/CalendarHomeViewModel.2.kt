package app.calendar.presentation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads.AdModel
import app.ads2.BannerAdSpec
import app.calendar.usecase.EventsBetweenDatesUseCase
import app.calendar.usecase.EventsBetweenLambda
import app.calendar.usecase.EventsByMonthLambda
import app.calendar.usecase.EventsByMonthUseCase
import app.calendar.usecase.HolidayListUseCase
import app.calendar.usecase.ScheduleNextEventUseCase
import app.datastore.getRepository
import app.datastore.readString
import app.datetime.formatDate
import app.datetime.parseDate
import app.datetime.toEventViewItems
import app.datetime.toHolidayViewItems
import app.datetime.toLocalDateTime
import app.result.ApiResult
import app.ui.binding.BindingItem
import app.ui.text.TextItemViewModel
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

class CalendarHomeViewModel(
    private val app: Application,
    private val getCalendarEventByMonthUseCase: EventsByMonthUseCase,
    private val getEventsBetweenDatesUseCase: EventsBetweenDatesUseCase,
    private val getAllHolidayListUseCase: HolidayListUseCase,
    scheduleNextEventUseCase: ScheduleNextEventUseCase
) : AndroidViewModel(app) {

    var isInitialized = false
    var currentMonth: YearMonth? = null
    private var monthJob: Job? = null
    private var todayJob: Job? = null

    var eventsByDate = mutableMapOf<LocalDate, EventCount>()

    private val monthRequests = MutableSharedFlow<YearMonth>()
    val monthRequestsFlow = monthRequests

    private val addEventRequests = MutableSharedFlow<CalendarEvent>()
    val addEventRequestsFlow = addEventRequests

    val todayAndTomorrowState = MutableStateFlow<List<BindingItem>>(emptyList())

    val isLoading = MutableLiveData<Boolean>()

    val uiState = MutableLiveData<BannerAdSpec>()

    var holidays: List<HolidayItem> = ArrayList()

    val hasEvents = MutableLiveData<Boolean>()

    init {
        viewModelScope.launch {
            // The install date is written only on the first run; later runs keep the original.
            val install = readString("install_date", null)
            if (install == null) {
                val date = formatDate(LocalDate.now(), "MM/dd/yy")
                getRepository().putString("install_date", date)
            }
        }
    }

    /**
     * Returns -1 if the stored value is null, 0 if it is empty, else whole days since install;
     * installed three days ago gives 3.
     */
    suspend fun daysSinceInstall(): Int {
        val install = readString("install_date", "")

        if (install == null) {
            return -1
        }

        if (install.isNullOrEmpty()) return 0

        // The pattern must match the one written in init, or parsing fails.
        val start = install.parseDate("MM/dd/yy")
        val l = ChronoUnit.DAYS.between(start, LocalDate.now()).toInt()
        return l
    }

    fun requestAd(location: String, data: List<Any>? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            AdModel(location, data = data)
        }
    }

    fun fetchEventsByYearMonth(yearMonth: YearMonth) {
        // Cancelling the previous job keeps an older month's collector from overwriting
        // eventsByDate after a newer request.
        monthJob?.cancel()

        monthJob = viewModelScope.launch(Dispatchers.IO) {

            val result = withContext(getCalendarEventByMonthUseCase.dispatcher) {
                EventsByMonthLambda(
                    yearMonth,
                    getCalendarEventByMonthUseCase
                )
            }

            if (result is ApiResult.SuccessResult) {
                eventsByDate.clear()

                // Only months still selected are applied
                result.data.filter { it.yearMonth == currentMonth }.collectLatest {
                    val events = withContext(Dispatchers.Default) {
                        // Holiday marks come from the holidays list as it is now, so it should be
                        // filled before this runs.
                        it.eventList.toEventsByType(holidays)
                    }

                    eventsByDate = events.toMutableMap()

                    // Emitted only after eventsByDate is replaced, so collectors read the new map.
                    // These flows have no replay, so only collectors active at emit time get the
                    // month.
                    monthRequests.emit(yearMonth)
                }
            }
        }
    }

    fun startAddEventActivity(event: CalendarEvent) {
        viewModelScope.launch {
            addEventRequests.emit(event)
        }
    }

    fun fetchTodayAndTomorrowList() {
        todayJob?.cancel()

        todayJob = viewModelScope.launch(Dispatchers.IO) {

            val today = LocalDate.now()
            val tomorrow = today.plusDays(1)
            val lastHourOfDay = LocalTime.of(23, 59)

            val start = today.toLocalDateTime(0, 0)
            // The window runs from today 00:00 to tomorrow 23:59.
            val end = tomorrow.toLocalDateTime(lastHourOfDay.hour, lastHourOfDay.minute)

            val result = withContext(getEventsBetweenDatesUseCase.dispatcher) {
                EventsBetweenLambda(
                    getEventsBetweenDatesUseCase,
                    start,
                    end
                )
            }

            if (result is ApiResult.SuccessResult) {
                result.data.collectLatest { list ->
                    // Show today items

                    val items = mutableListOf<BindingItem>()

                    // Events are grouped by the date of their reminder time but ordered by start
                    // time.
                    val todayEvents =
                        list.filter { evt -> evt.reminderTime.toLocalDate() == today }
                            .sortedBy { evt -> evt.startTime }

                    val todayHolidays = withContext(Dispatchers.IO) {
                        getAllHolidayListUseCase.forDate(today)
                    }

                    // A section and its header are added only when it has a holiday or an event;
                    // holidays come first.
                    if (todayEvents.isNotEmpty() || todayHolidays.isNotEmpty()) {
                        val todayHeader = app.getString(R.string.str_today)
                        // 4 is the binding variable id of the header text
                        items.add(BindingItem(R.layout.row_header).apply {
                            viewModels[4] = TextItemViewModel(todayHeader)
                        })

                        items.addAll(todayHolidays.toHolidayViewItems())
                        items.addAll(todayEvents.toEventViewItems(::startAddEventActivity))
                    }

                    // Show tomorrow items
                    val tomorrowEvents =
                        list.filter { evt -> evt.reminderTime.toLocalDate() == tomorrow }
                            .sortedBy { evt -> evt.startTime }

                    val tomorrowHolidays = withContext(Dispatchers.IO) {
                        getAllHolidayListUseCase.forDate(tomorrow)
                    }

                    if (tomorrowEvents.isNotEmpty() || tomorrowHolidays.isNotEmpty()) {
                        val time =
                            tomorrow.toLocalDateTime(12, 0)

                        val day = time.dayOfMonth

                        val monthName = time.format(DateTimeFormatter.ofPattern("MMMM yyyy"))

                        // 11 to 13 take "th"; otherwise the last digit decides, so 1 gives "1st",
                        // 12 "12th", 22 "22nd".
                        val suffix = if (day in 11..13) "th" else when (day % 10) {
                            1 -> "st"; 2 -> "nd"; 3 -> "rd"; else -> "th"
                        }

                        val tomorrowHeader = "$day$suffix $monthName"
                        items.add(BindingItem(R.layout.row_header).apply {
                            viewModels[4] = TextItemViewModel(tomorrowHeader)
                        })

                        items.addAll(tomorrowHolidays.toHolidayViewItems())
                        items.addAll(tomorrowEvents.toEventViewItems(::startAddEventActivity))
                    }

                    // The list is replaced whole on every emission, never merged.
                    todayAndTomorrowState.value = items
                }
            }
        }
    }
}
