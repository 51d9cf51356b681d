/*
 * Bundles the local calendar event source with an injected coroutine dispatcher for date-range
 * queries.
 */
package app.calendar.usecase

import calendar.data.CalendarEventLocalDataSourceImpl
import kotlinx.coroutines.CoroutineDispatcher

class EventsBetweenDatesUseCase(
    val repository: CalendarEventLocalDataSourceImpl,
    val dispatcher: CoroutineDispatcher
)
