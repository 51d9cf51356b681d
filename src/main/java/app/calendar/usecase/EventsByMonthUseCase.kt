/*
 * Bundles the local calendar event source with an injected coroutine dispatcher for month queries.
 */
package app.calendar.usecase

import calendar.data.CalendarEventLocalDataSourceImpl
import kotlinx.coroutines.CoroutineDispatcher

class EventsByMonthUseCase(
    val repository: CalendarEventLocalDataSourceImpl,
    val dispatcher: CoroutineDispatcher
)
