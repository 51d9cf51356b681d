/*
 * Turns paged calendar list items into day-view UI states and publishes each page to the view
 * model. load caches the source in the view model's scope and swallows upstream errors. It wraps
 * the source in PagingDataFlow, which maps each Day to a DayViewItemDayUIState and each
 * MonthDemarcations to a MonthDemarcationUiState, then hands every page to PagingDataCollector,
 * which stores it in viewModel.pagingDataFlow. load suspends for as long as the source keeps
 * emitting.
 */
package app.dayview

import kotlinx.coroutines.flow.flowOn
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.datetime.EventType
import app.datetime.toHolidayEntry
import calendar.model.DayViewEventUIState
import calendar.model.DayViewItemDayUIState
import calendar.model.DayViewUiState
import calendar.model.MonthDemarcationUiState
import calendar2.CalendarListItem
import calendar2.Day
import calendar2.MonthDemarcations
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

class DaysLoader(
    private val daysListFlow: Flow<PagingData<CalendarListItem>>,
    private val viewModel: DayViewViewModel
) {
    suspend fun load() {
        daysListFlow
            .cachedIn(viewModel.viewModelScope)
            .catch {
                it.message
            }
            .let { flow ->
                PagingDataFlow(flow)
                    .flowOn(Dispatchers.IO)
            }
            .collect(PagingDataCollector(viewModel))
    }

    /**
     * Implements collect directly and forwards each source page, mapped item by item.
     */
    private class PagingDataFlow(
        private val daysListFlow: Flow<PagingData<CalendarListItem>>,
    ) : Flow<PagingData<DayViewUiState>> {
        override suspend fun collect(collector: FlowCollector<PagingData<DayViewUiState>>) {
            daysListFlow.collect { pagingData ->
                collector.emit(
                    pagingData.map { model ->
                        when (model) {
                            is Day -> {
                                val date = model.date
                                // Compared with the date at mapping time, so yesterday is past and
                                // today is not. This value also sets every event's isActive.
                                val isPast = date.isBefore(LocalDate.now())
                                // A Tuesday the 5th yields date "5" and weekDay "TUE". The English
                                // locale keeps the weekday text independent of device language.
                                DayViewItemDayUIState(
                                    date = date.dayOfMonth.toString(),
                                    weekDay = date.dayOfWeek.getDisplayName(
                                        TextStyle.SHORT,
                                        Locale.ENGLISH
                                    ).uppercase(Locale.ENGLISH),
                                    isToDay = LocalDate.now().isEqual(date),
                                    isPastDay = isPast,
                                    month = date.monthValue,
                                    year = date.year,
                                    dayOfMonth = date.dayOfMonth,
                                    events = model.events.map {
                                        // Start and end times use "h:mm a"; in an English locale,
                                        // 9:05 to 14:30 becomes "9:05 AM - 2:30 PM". The reminder
                                        // time must be non-null because of the !! operator.
                                        DayViewEventUIState(
                                            eventId = it.eventId,
                                            name = it.eventName,
                                            duration = "${
                                                it.startTime.format(
                                                    DateTimeFormatter.ofPattern(
                                                        "h:mm a"
                                                    )
                                                )
                                            } - ${
                                                it.endTime.format(
                                                    DateTimeFormatter.ofPattern(
                                                        "h:mm a"
                                                    )
                                                )
                                            }",
                                            isActive = !isPast,
                                            eventType = EventType.CALENDAR_EVENT.value,
                                            eventDateTime = it.getReminderTime()!!
                                        )

                                    }.plus(model.holidayList.map {
                                        // Holiday entries are appended after the calendar events,
                                        // so they always come last in a day's list.
                                        it.toHolidayEntry()
                                    })
                                )
                            }

                            is MonthDemarcations -> MonthDemarcationUiState(imageResId = model.demarcationsImage)
                        }
                    }
                )
            }
        }
    }


    /**
     * Each emitted page replaces the previous value of pagingDataFlow. Because of flowOn, this
     * assignment runs in the context that called load, not on IO.
     */
    private class PagingDataCollector(
        private val viewModel: DayViewViewModel,
    ) : FlowCollector<PagingData<DayViewUiState>> {
        override suspend fun emit(value: PagingData<DayViewUiState>) {
            viewModel.pagingDataFlow.value = value
        }
    }
}
