/*
 * Passes the given date-time straight to the repository's getEventsOn and returns its result.
 */
package app.calendar.usecase

import java.time.LocalDateTime

class EventsByTimeLambda(private val useCase: EventsByTimeUseCase, private val time: LocalDateTime) {
    suspend operator fun invoke() = useCase.repository.getEventsOn(this.time)
}
