/*
 * Holds the holiday repository plus a dispatcher fixed to Dispatchers.IO.
 */
package app.calendar.usecase

import calendar.HolidayRepository
import kotlinx.coroutines.Dispatchers

class DefaultUseCaseDependencies(val repository: HolidayRepository){
    open val dispatcher = Dispatchers.IO

}
