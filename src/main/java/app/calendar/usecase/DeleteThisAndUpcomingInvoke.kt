/*
 * Deletes the selected occurrence and all later ones of an event. It removes the whole event when
 * the selected day is its creation day, and otherwise cuts the series short.
 */
package app.calendar.usecase

import calendar2.CalendarEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.time.LocalDateTime

class DeleteThisAndUpcomingInvoke(
    private val upcomingAppointment: CalendarEvent,
    private val useCase: DeleteThisAndUpcomingAppointmentsUseCase,
    private val selectedDate: LocalDateTime,
) {

    suspend operator fun CoroutineScope.invoke(): app.result.ApiResult<Int> {

        return if (upcomingAppointment.eventCreationDate.toLocalDate()
                .isEqual(selectedDate.toLocalDate())
        ) {
            async {
                useCase.repository.removeEvent(upcomingAppointment)
            }.await()

        } else {
            // Selecting the 10th sets the termination to the 9th at the selected time of day, so
            // occurrences before the selected day stay.
            val appointment =
                upcomingAppointment.copy(eventTerminationDate = selectedDate.minusDays(1))
            async {
                useCase.repository.updateEvent(appointment)
            }.await()
        }
    }
}
