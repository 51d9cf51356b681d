/*
 * Wraps the event DAO as a calendar data source, turning entities into domain events and each
 * outcome into an ApiResult: results come back as SuccessResult and any caught exception as
 * ErrorResult. Reads go through the suspending getAllEvents bridge. getAllEvents and the
 * date-range query switch to Dispatchers.IO, while the other methods run on the caller's thread.
 * Time and range queries load every event and filter in memory.
 */
package calendar.data

import app.calendar.mapper.toDomainEvent
import app.calendar.mapper.toEntity
import app.calendar.recurrence.RecurrenceGeneratorFactory
import app.events2.EventDao
import app.result.ApiResult
import app.result.ErrorModel2
import calendar2.CalendarEvent
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Calls the DAO's suspending read, which Room's generated Java takes with an explicit Continuation. */
private suspend fun EventDao.getAllEvents(): List<app.events2.CalendarEventEntity> =
    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn { getAllEvents(it) }

class CalendarEventLocalDataSourceImpl(
    val dao: EventDao,
) : CalendarDataSource {

    override suspend fun getAllEvents(): ApiResult<List<CalendarEvent>> {
        return withContext(Dispatchers.IO) {
            try {
                val events = dao.getAllEvents().map {
                    it.toDomainEvent()
                }
                ApiResult.SuccessResult(events)
            } catch (e: Exception) {
                e.message
                ApiResult.ErrorResult(ErrorModel2(exception = e))
            }
        }
    }

    /**
     * Unlike getAllEvents, this does not switch dispatcher, so it runs on whatever context the
     * caller uses.
     */
    override suspend fun getCalendarEventByTime(time: LocalDateTime): ApiResult<List<CalendarEvent>> {
        return try {
            val events = dao.getAllEvents().map {
                it.toDomainEvent()
            }.filter {
                // Only events whose reminder time equals time exactly are kept; no tolerance is
                // applied.
                time == it.reminderTime
            }
            ApiResult.SuccessResult(events)
        } catch (ex: Exception) {
            ex.printStackTrace()
            ApiResult.ErrorResult(ErrorModel2(exception = ex))
        }
    }

    override fun insertEvent(calendarEvent: CalendarEvent): ApiResult<Long> {
        return try {
            // Success holds whatever dao.insert returns for the new entity.
            ApiResult.SuccessResult(dao.insert(calendarEvent.toEntity()))
        } catch (e: Exception) {
            e.message
            ApiResult.ErrorResult(ErrorModel2(exception = e))
        }
    }

    override fun deleteEvent(calendarEvent: CalendarEvent): ApiResult<Int> {
        return try {
            // Deletes by eventId alone, and the returned count is wrapped as is, so a delete that
            // matches no rows still gives SuccessResult.
            ApiResult.SuccessResult(dao.deleteById(calendarEvent.eventId))
        } catch (e: Exception) {
            e.message
            ApiResult.ErrorResult(ErrorModel2(exception = e))
        }
    }

    override fun updateEvent(calendarEvent: CalendarEvent): ApiResult<Int> {
        return try {
            ApiResult.SuccessResult(dao.update(calendarEvent.toEntity()))
        } catch (e: Exception) {
            e.message
            ApiResult.ErrorResult(ErrorModel2(exception = e))
        }
    }

    override suspend fun getCalendarEventInDateRange(
        startTime: LocalDateTime,
        endTime: LocalDateTime
    ): ApiResult<List<CalendarEvent>> = withContext(Dispatchers.IO) {
        try {
            // An event is kept if its creation-to-termination span overlaps the range, with both
            // ends included. For example, an event created 1 Mar and terminated 10 Mar is kept for
            // a range of 10–20 Mar, since its creation is not after 20 Mar and its termination is
            // not before 10 Mar. Each kept event is then expanded into occurrences by the
            // generator for its repeat type.
            ApiResult.SuccessResult(dao.getAllEvents().map {
                it.toDomainEvent()
            }.filter { ev ->
                !ev.eventCreationDate.isAfter(endTime) && !ev.eventTerminationDate.isBefore(startTime)
            }.flatMap { event ->
                RecurrenceGeneratorFactory.createGenerator(event.repeatType).generate(event, startTime, endTime)
            })
        } catch (e: Exception) {
            e.printStackTrace()
            ApiResult.ErrorResult(error = ErrorModel2(exception = e))
        }
    }

    override fun getCalendarEventById(id: Int): ApiResult<CalendarEvent?> {
        return try {
            val event = dao.getEventById(id)
            // A missing ID gives an ErrorResult wrapping NoSuchElementException rather than a
            // success holding null.
            if (event != null) {
                ApiResult.SuccessResult(event.toDomainEvent())
            } else ApiResult.ErrorResult(error =
                ErrorModel2(exception = NoSuchElementException("No event present with ID: $id in DB"))
            )
        } catch (e: Exception) {
            e.printStackTrace()
            ApiResult.ErrorResult(ErrorModel2(exception = e))
        }
    }
}
