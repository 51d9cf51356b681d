/*
 * Exposes one date's calendar items as a Paging flow. A Pager is built over a factory that creates
 * a DayPagingSource for that date from the two data sources, and the flow is returned without
 * being collected.
 */
package app.calendar.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import calendar.EventPager
import calendar.data.CalendarDataSource
import calendar.data.CalendarEventDataSource
import calendar.data.DayPagingSource
import calendar2.CalendarListItem
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class CalendarRepositoryImpl(
    val dataSource: CalendarDataSource,
    val eventDataSource: CalendarEventDataSource
) : EventPager {
    override suspend fun getPagedEvents(
        config: PagingConfig,
        date: LocalDate
    ): Flow<PagingData<CalendarListItem>> {
        return withContext(Dispatchers.IO) {
            // Wrapped in a lambda so each factory call yields a new DayPagingSource, because
            // Paging cannot reuse an invalidated source.
            val dayPagingSource = { DayPagingSource(date, dataSource, eventDataSource) }

            val result = Pager(
                config = config, pagingSourceFactory = { dayPagingSource() }
            ).flow
            return@withContext result
        }
    }
}
