/*
 * Bundles an EventPager repository with an injected coroutine dispatcher for day paging.
 */
package app.calendar.usecase

import calendar.EventPager
import kotlinx.coroutines.CoroutineDispatcher

class DayPagesUseCase(
    val repository: EventPager,
    val dispatcher: CoroutineDispatcher
)
