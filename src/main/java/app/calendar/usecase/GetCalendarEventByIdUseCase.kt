/*
 * Bundles the repository and dispatcher that GetCalendarEventByIdInvoke accesses.
 */
package app.calendar.usecase

import calendar.HolidayRepository
import kotlinx.coroutines.CoroutineDispatcher

class GetCalendarEventByIdUseCase(
    val repository: HolidayRepository,
    val defaultDispatcher: CoroutineDispatcher,
)
