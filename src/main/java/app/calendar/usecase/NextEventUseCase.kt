/*
 * Holds the repository used to find the next event; the dispatcher is fixed to Dispatchers.IO.
 */
package app.calendar.usecase

import calendar.HolidayRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class NextEventUseCase(val repository: HolidayRepository) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
