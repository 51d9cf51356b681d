/*
 * Bundles the repository and a dispatcher for DeleteThisAndUpcomingInvoke to use.
 */
package app.calendar.usecase

import calendar.HolidayRepository
import kotlinx.coroutines.CoroutineDispatcher

class DeleteThisAndUpcomingAppointmentsUseCase(
    val repository: HolidayRepository,
    val ioDispatcher: CoroutineDispatcher,
)
