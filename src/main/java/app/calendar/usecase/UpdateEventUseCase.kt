/*
 * Bundles the holiday repository, used for event updates, with an injected coroutine dispatcher.
 */
package app.calendar.usecase

import calendar.HolidayRepository
import kotlinx.coroutines.CoroutineDispatcher

class UpdateEventUseCase(
    val repository: HolidayRepository,
    val dispatcher: CoroutineDispatcher
)
