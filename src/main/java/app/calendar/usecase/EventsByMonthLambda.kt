/*
 * Loads one month's calendar events as a flow of CalendarMonthlyEvent values. invoke widens the
 * month to a full date-time range and asks DateRangeEventFlow for a result on the IO dispatcher.
 * On success it wraps the event-list flow in MonthMappingFlow, which tags each emitted list with
 * the month.
 */
package app.calendar.usecase

import app.result.ApiResult
import app.result.ErrorModel2
import calendar.data.DateRangeEventFlow
import calendar2.CalendarEvent
import calendar2.CalendarMonthlyEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.time.LocalTime
import java.time.YearMonth

class EventsByMonthLambda(
    private val month: YearMonth, useCase: EventsByMonthUseCase
) {
    private val repository = useCase.repository

    // Pairs every emitted event list with the requested month.
    class MonthMappingFlow(
        private val flow: Flow<List<CalendarEvent>>, private val month: YearMonth
    ) : Flow<CalendarMonthlyEvent> {
        override suspend fun collect(collector: FlowCollector<CalendarMonthlyEvent>) {
            flow.collect(MonthMappingCollector(collector, month))
        }

        class MonthMappingCollector(
            private val collector: FlowCollector<CalendarMonthlyEvent>,
            private val month: YearMonth
        ) : FlowCollector<List<CalendarEvent>> {
            override suspend fun emit(value: List<CalendarEvent>) {
                collector.emit(
                    CalendarMonthlyEvent(month, value)
                )
            }

        }
    }

    suspend operator fun invoke(): ApiResult<Flow<CalendarMonthlyEvent>> {
        val dateStart = month.atDay(1).atStartOfDay()
        // For a 30-day month the range runs from day 1 at 00:00 to day 30 at 23:59:59.999999999,
        // so events late on the last day still fall inside.
        val dateEnd = month.atEndOfMonth().atTime(LocalTime.MAX)
        val result = withContext(Dispatchers.IO) {
            DateRangeEventFlow(repository, dateStart, dateEnd).getFlow()
        }
        // An error result is replaced by a fresh, empty ErrorModel2, so the original error detail
        // is not passed on.
        return when (result) {
            is ApiResult.ErrorResult -> ApiResult.ErrorResult(ErrorModel2())
            is ApiResult.SuccessResult -> ApiResult.SuccessResult(MonthMappingFlow(result.data, month))
        }
    }
}
