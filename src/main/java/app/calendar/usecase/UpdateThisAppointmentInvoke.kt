/*
 * Rewrites a repeating calendar event around one edited occurrence, using the repository and
 * helpers of the given use case. The branch taken depends on whether the new start and end share a
 * day, and on how they compare with the event's creation and termination dates. Splitting branches
 * end the original series early, add a continuation series and add the edited copy, each in
 * coroutines launched on the caller's scope. The other branches await one update of the edited
 * event.
 */
package app.calendar.usecase

import app.datetime.endOfDay
import app.events2.EventRepeatType
import app.result.ApiResult
import calendar2.CalendarEvent
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateThisAppointmentInvoke(
    private val startDateTime: LocalDateTime,
    private val endDateTime: LocalDateTime,
    private val event: CalendarEvent,
    private val useCase: DeleteThisAndUpcomingUseCase,
    private val updatedEvent: CalendarEvent
) {
    /**
     * Being an extension on CoroutineScope lets the writes be launched in the caller's scope;
     * launch does not wait, so every branch returns true before those writes finish and whatever
     * the repository reports.
     */
    suspend operator fun CoroutineScope.invoke(): Boolean {
        when {
            // Edit confined to one day: its date is compared with the series' first and last dates
            // to choose between splitting, moving the start, or a plain update.
            startDateTime.toLocalDate() == endDateTime.toLocalDate() -> {
                when {
                    // The edited day is not the series' first day, so the series is split around
                    // it, with the edited copy between the two parts.
                    startDateTime.toLocalDate() != event.eventCreationDate.toLocalDate() -> {

                        launch {
                            withContext(useCase.ioDispatcher) {
                                // First DB func
                                val time = startDateTime.minusDays(1)
                                // return@withContext skips the continuation unless shortening the
                                // original yields ApiResult.SuccessResult.
                                if (useCase.repository.updateEvent(
                                    event.copy(eventTerminationDate = time),
                                ) !is ApiResult.SuccessResult) return@withContext

                                // The when must be exhaustive, so every EventRepeatType maps to a
                                // step, and EventDetailsStatus steps one day like Daily. Example:
                                // weekly, start at day 10 10:00 terminates the original at day 9
                                // 10:00 and creates the continuation at day 17 10:00.
                                val nextTime = when (event.repeatType) {
                                    EventRepeatType.Daily -> startDateTime.plusDays(1)
                                    EventRepeatType.Weekly -> startDateTime.plusWeeks(1)
                                    EventRepeatType.Monthly -> startDateTime.plusMonths(1)
                                    EventRepeatType.Yearly -> startDateTime.plusYears(1)
                                    EventRepeatType.EventDetailsStatus -> startDateTime.plusDays(1)
                                }

                                // Second DB func
                                useCase.repository.addEvent(
                                    event.copy(
                                        eventId = 0,
                                        reminderTime = useCase.adjustToEventTime(
                                            startDateTime = startDateTime,
                                            event = event
                                        ),

                                        eventCreationDate = nextTime
                                    )
                                )
                            }
                        }

                        // Third DB func
                        val addedEvent = updatedEvent.copy(
                            eventId = 0,
                            eventTerminationDate = startDateTime.endOfDay()
                        )

                        // This insert runs in its own coroutine and neither waits for nor depends
                        // on the split above succeeding.
                        launch {
                            useCase.repository.addEvent(addedEvent)
                        }
                        return true
                    }

                    // The start falls on the series' first day but not its last, so the original's
                    // creation and reminder times are reset via adjustToEventTime, and the edited
                    // copy is added.
                    startDateTime.toLocalDate() != event.eventTerminationDate.toLocalDate() -> {

                        launch {
                            // This local updatedEvent shadows the constructor property only inside
                            // this launch; the launch below still copies the property.
                            val updatedEvent = event.run {
                                // The rest of the series starts at the next occurrence, and is reminded there.
                                val time = useCase.adjustToEventTime(
                                    startDateTime = startDateTime,
                                    event = this
                                )

                                copy(eventCreationDate = time, reminderTime = time)
                            }

                            useCase.repository.updateEvent(
                                updatedEvent
                            )
                        }

                        launch {
                            val addedEvent = updatedEvent.copy(
                                eventId = 0,
                                eventTerminationDate = startDateTime.endOfDay()
                            )

                            useCase.repository.addEvent(addedEvent)
                        }
                        return true
                    }

                    else -> {
                        // The start is both the first and last day of the event, so the edited
                        // event is updated directly and awaited before returning.
                        useCase.repository.updateEvent(
                            updatedEvent.copy(
                                eventTerminationDate = startDateTime.endOfDay()
                            )
                        )
                        return true
                    }

                }
            }

            // The edit spans days and the series covers more than one day, so the split pivots on
            // endDateTime rather than startDateTime.
            event.eventCreationDate.toLocalDate() != event.eventTerminationDate.toLocalDate() -> {
                launch {
                    withContext(useCase.ioDispatcher) {
                        val time = endDateTime.minusDays(1)
                        if (useCase.repository.updateEvent(
                            event.copy(eventTerminationDate = time),
                        ) !is ApiResult.SuccessResult) return@withContext

                        val nextTime = when (event.repeatType) {
                            EventRepeatType.Daily -> endDateTime.plusDays(1)
                            EventRepeatType.Weekly -> endDateTime.plusWeeks(1)
                            EventRepeatType.Monthly -> endDateTime.plusMonths(1)
                            EventRepeatType.Yearly -> endDateTime.plusYears(1)
                            EventRepeatType.EventDetailsStatus -> endDateTime.plusDays(1)
                        }

                        useCase.repository.addEvent(
                            event.copy(
                                eventId = 0,
                                reminderTime = useCase.adjustToEventTime(
                                    startDateTime = endDateTime,
                                    event = event
                                ),

                                eventCreationDate = nextTime
                            )
                        )
                    }
                }
                // The edited copy still takes its termination from startDateTime.endOfDay(), not
                // from endDateTime.
                launch {
                    useCase.repository.addEvent(updatedEvent.copy(eventId = 0, eventTerminationDate = startDateTime.endOfDay()))
                }
                return true
            }

            else -> {
                // The edit spans days but the series has one date, so only the edited event is
                // updated, awaited here.
                useCase.repository.updateEvent(
                    updatedEvent.copy(
                        eventTerminationDate = startDateTime.endOfDay()
                    )
                )
                return true
            }
        }
    }
}
