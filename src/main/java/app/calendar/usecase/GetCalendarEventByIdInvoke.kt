/*
 * Loads one calendar event by ID. It rejects negative IDs with an error result and otherwise reads
 * from the repository on the IO dispatcher.
 */
package app.calendar.usecase

import app.result.ApiResult
import app.result.ErrorModel2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCalendarEventByIdInvoke(
    private val reminderId: Int,
    private val useCase: GetCalendarEventByIdUseCase,
) {
    suspend operator fun invoke(): ApiResult<calendar2.CalendarEvent?> {
        // Negative IDs are rejected before the repository is queried
        if (reminderId < 0) {
            return ApiResult.ErrorResult(
                ErrorModel2(errorMessage = "Invalid reminder ID: $reminderId")
            )
        }

        // Dispatchers.IO is used here, not the use case's defaultDispatcher.
        return withContext(Dispatchers.IO) {
            useCase.repository.getEvent(reminderId)
        }
    }
}
