/*
 * Deletes one occurrence of a recurring event. On the creation day the series start moves to the
 * adjusted occurrence. Otherwise the series ends the day before and a copy is added starting at
 * the adjusted occurrence. Results are narrowed to ApiResult<Long>.
 */
package app.calendar.usecase

import app.result.ApiResult
import app.result.ErrorModel2
import calendar2.CalendarEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.time.LocalDateTime

class DeleteThisAppointmentInvoke(
    private val event: CalendarEvent,
    private val useCase: DeleteThisAppointmentUseCase,
    private val selectedDate: LocalDateTime,
) {

    suspend operator fun CoroutineScope.invoke(): ApiResult<Long> {

        var updatedAppointment: CalendarEvent
        var adjustedDateTime: LocalDateTime

        if (event.eventCreationDate.toLocalDate()
                .isEqual(selectedDate.toLocalDate())
        ) {

            // This throws if adjustToEventTime returns null.
            adjustedDateTime = useCase.adjustToEventTime(selectedDate, event)!!
            updatedAppointment = event.copy(
                eventCreationDate = adjustedDateTime
            )

            return async {
                useCase.repository.updateEvent(updatedAppointment)
            }.await().mapResult()

        } else {
            adjustedDateTime = useCase.adjustToEventTime(selectedDate, event)!!

            // The copy has eventId 0 and starts at the adjusted occurrence, keeping the original's
            // termination date.
            updatedAppointment = event.copy(
                eventId = 0,
                reminderTime = adjustedDateTime,
                eventCreationDate = adjustedDateTime
            )

            // The original row is kept but ends the day before the selected date, so selecting the
            // 10th ends it on the 9th.
            val lastDay = event.copy(
                eventTerminationDate = selectedDate.minusDays(1),
                endTime = event.endTime,
                reminderTime = selectedDate.minusDays(1),
            )

            val result = async {
                useCase.repository.updateEvent(lastDay)
            }.await()

            // A failed update stops here, so no new series is added.
            if (result !is ApiResult.SuccessResult<*>) return result.mapResult()

            if (adjustedDateTime.isAfter(event.eventTerminationDate)) {
                // No occurrence is left after the selected date, so only the shortened series remains
                return result.mapResult()

            } else {
                // Add the updated event if the adjusted date is not after the termination date
                return async {
                    // The add result is returned as is, without mapResult.
                    useCase.repository.addEvent(updatedAppointment)
                }.await()


            }
        }
    }

    /**
     * Any success is cast to Int and widened to Long. Any other result becomes an ErrorResult with
     * a default ErrorModel2.
     */
    fun ApiResult<*>.mapResult(): ApiResult<Long> {
        return if (this is ApiResult.SuccessResult<*>) {
            ApiResult.SuccessResult(data = (this.data as Int).toLong())
        } else {
            ApiResult.ErrorResult(ErrorModel2())
        }
    }

}
