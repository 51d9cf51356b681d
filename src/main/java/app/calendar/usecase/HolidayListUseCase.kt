/*
 * Bundles the holiday repository with an injected coroutine dispatcher for holiday listing.
 */
package app.calendar.usecase

import calendar.HolidayRepository
import kotlinx.coroutines.CoroutineDispatcher

class HolidayListUseCase(
    val repository: HolidayRepository,
    val dispatcher: CoroutineDispatcher
)
