/*
 * Holds the holiday repository; the dispatcher is fixed to Dispatchers.IO rather than injected.
 */
package app.calendar.usecase

import calendar.HolidayRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class EventsByTimeUseCase(val repository: HolidayRepository){
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
