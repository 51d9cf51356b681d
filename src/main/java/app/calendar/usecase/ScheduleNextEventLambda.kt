/*
 * Finds the next event on the next-event dispatcher, then returns the reminder manager's
 * scheduleAlarm result, or false when there is none.
 */
package app.calendar.usecase

import kotlinx.coroutines.withContext

class ScheduleNextEventLambda(private val useCase: ScheduleNextEventUseCase) {
    suspend operator fun invoke(): Boolean {
        val nextEvent =
            withContext(useCase.nextEventUseCase.dispatcher) { NextEventLambda(useCase.nextEventUseCase).invoke() }
        nextEvent?.let {
            return useCase.reminderManager.scheduleAlarm(useCase.context, it)
        }
        return false
    }
}
