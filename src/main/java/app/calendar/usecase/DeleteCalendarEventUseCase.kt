/*
 * Pairs a HolidayRepository with a CoroutineDispatcher; only the repository is exposed publicly.
 */
package app.calendar.usecase

import calendar.HolidayRepository
import kotlinx.coroutines.CoroutineDispatcher

class DeleteCalendarEventUseCase(
    val repository: HolidayRepository, private val ioDispatcher: CoroutineDispatcher
)
