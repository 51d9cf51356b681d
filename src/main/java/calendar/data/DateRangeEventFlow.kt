/*
 * Builds a cold flow of calendar events for a date window. Each list that observeAllEvents emits
 * is mapped to domain events and filtered to those whose creation-to-termination span overlaps the
 * window. Each remaining event is then expanded by the recurrence generator for its repeat type.
 * DateRangeFilterFlow hands each emission to FilterCollector, which sends the result downstream,
 * and getFlow runs upstream collection on Dispatchers.IO.
 */
package calendar.data

import app.calendar.mapper.toDomainEvent
import app.calendar.recurrence.RecurrenceGeneratorFactory
import app.events2.CalendarEventEntity
import app.result.ApiResult
import app.result.ErrorModel2
import calendar2.CalendarEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import java.time.LocalDateTime

class DateRangeEventFlow(
    val repository: CalendarEventLocalDataSourceImpl,
    val startTime: LocalDateTime,
    val endTime: LocalDateTime
) {

    suspend fun getFlow(): ApiResult<Flow<List<CalendarEvent>>> {
      return try {
          // Nothing is collected yet, so the try below only covers building the flow; errors
          // raised during later collection reach the collector instead.
          val flow = DateRangeFilterFlow(repository.dao.observeAllEvents(), startTime, endTime).flowOn(Dispatchers.IO)

         ApiResult.SuccessResult(flow)

      }catch (e:Exception){
          e.printStackTrace()
          ApiResult.ErrorResult(error = ErrorModel2(exception = e))
      }

    }

    class DateRangeFilterFlow(
        private val flow: Flow<List<CalendarEventEntity>>,
        private val startTime: LocalDateTime,
        private val endTime: LocalDateTime
    ) : Flow<List<CalendarEvent>> {

        override suspend fun collect(collector: FlowCollector<List<CalendarEvent>>) {
            flow.collect(FilterCollector(collector, startTime, endTime))
        }

        private class FilterCollector(
            private val collector: FlowCollector<List<CalendarEvent>>,
            private val startTime: LocalDateTime,
            private val endTime: LocalDateTime
        ) : FlowCollector<List<CalendarEventEntity>> { // This is the collector to the original flow
            /**
             * The filter keeps an event if its span overlaps the window, counting both ends. With
             * a window of 1–31 May, an event created 31 May or terminated 1 May is kept, but one
             * terminated 30 April is dropped.
             */
            override suspend fun emit(value: List<CalendarEventEntity>) {
                // value is the list of entities emitted by the upstream flow
                collector.emit(
                    value.map { it.toDomainEvent() }
                        .filter { !it.eventCreationDate.isAfter(endTime) && !it.eventTerminationDate.isBefore(startTime) }
                        .flatMap { event ->
                            // Generate occurrences for recurring events
                            val generator = RecurrenceGeneratorFactory.createGenerator(event.repeatType)
                            // The generator gets the same window, and flatMap joins every event's
                            // results into the single list emitted.
                            generator.generate(event, startTime, endTime)
                        }
                )
            }
        }
    }


}
