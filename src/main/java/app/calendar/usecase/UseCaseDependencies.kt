/*
 * Holds the holiday repository and exposes whatever dispatcher the caller passes in.
 */
package app.calendar.usecase

import calendar.HolidayRepository
import kotlinx.coroutines.CoroutineDispatcher

class UseCaseDependencies(val repository: HolidayRepository, ioDispatcher: CoroutineDispatcher) {
    open val dispatcher = ioDispatcher

}
