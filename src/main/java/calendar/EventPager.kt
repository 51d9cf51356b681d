package calendar

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import calendar2.CalendarListItem
import kotlinx.coroutines.flow.Flow
import java.time.LocalDate

/**
 * Event pager object for handling paging data.
 */
interface EventPager {
    /**
     * Return paged calendar events list.
     *
     * @param pagingConfig The configuration passed to control page size and placeholders.
     * @param on           The start date to get data from.
     * @return The PagingData of type [CalendarListItem].
     */
    suspend fun getPagedEvents(pagingConfig: PagingConfig, on: LocalDate): Flow<PagingData<CalendarListItem>>
}
