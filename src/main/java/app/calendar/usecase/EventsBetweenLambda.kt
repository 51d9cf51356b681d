/*
 * On Dispatchers.IO, builds a DateRangeEventFlow over the local source from start to end and
 * returns its getFlow result unchanged.
 */
package app.calendar.usecase

import calendar.data.DateRangeEventFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.LocalDateTime

class EventsBetweenLambda(
    private val useCase: EventsBetweenDatesUseCase, private val start: LocalDateTime,
    private val end: LocalDateTime
) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        DateRangeEventFlow(useCase.repository, start, end).getFlow()
    }
}
