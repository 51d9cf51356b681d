/*
 * Pages a calendar list keyed by LocalDate, emitting one Day item per date and a MonthDemarcations
 * header ahead of each first of the month. load fetches events for the page's range on the IO
 * dispatcher and fetches the holiday list, then groups both by date. It then walks from the page
 * key up to an exclusive end date, building the items. getRefreshKey maps the anchor item back to
 * a date, so a refresh restarts paging near the last viewed position.
 */
package calendar.data

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.datetime.atTimeOf
import app.result.ApiResult.SuccessResult
import calendar2.CalendarEvent
import calendar2.CalendarListItem
import calendar2.Day
import calendar2.MonthDemarcations
import com.android.launcher3.R
import com.welrovan.android.calendarhome.domain.models.HolidayItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.time.DateTimeException
import java.time.LocalDate
import java.time.Month

/**
 * Data source representing pages of days
 *
 * TODO : Need to figure out UX around "Refresh"
 */
class DayPagingSource(
    val selectedDate: LocalDate,
    val eventDataSource: CalendarDataSource,
    val calendarEventRemoteDataSource: CalendarEventDataSource
) : PagingSource<LocalDate, CalendarListItem>() {

    /**
     * When refreshing, let's start paging from the date in closest proximity to the last accessed position.
     */
    override fun getRefreshKey(state: PagingState<LocalDate, CalendarListItem>): LocalDate? {
        // Day and MonthDemarcations both carry a date, so either can act as the restart key. With
        // no anchor, or any other item type, the result is null, and load then falls back to
        // selectedDate.
        return state.anchorPosition?.let { anchorPosition ->
            val anchorCalendarItem = state.closestItemToPosition(anchorPosition)
            return@let when (anchorCalendarItem) {
                is Day -> anchorCalendarItem.date
                is MonthDemarcations -> anchorCalendarItem.date
                else -> null
            }
        }
    }

    override suspend fun load(params: LoadParams<LocalDate>): LoadResult<LocalDate, CalendarListItem> {
        try {
            // A null key, on the first load or on a refresh without an anchor, starts the page at
            // selectedDate.
            val fromDate = params.key ?: selectedDate
            // toDate is exclusive: the loop below stops before it, so a page holds exactly
            // loadSize Day items.
            val toDate = fromDate.plusDays(params.loadSize.toLong())
            val events = withContext(Dispatchers.IO) {
                val result = eventDataSource.getCalendarEventInDateRange(
                    fromDate.atTimeOf(0, 0),
                    toDate.atTimeOf(23, 59)
                )
                // Any non-success result becomes an empty list, so the page still renders its days
                // without events instead of returning an error.
                when (result) {
                    is SuccessResult -> {
                        result.data
                    }
                    else -> {
                        emptyList()
                    }
                }
            }

            val holidayEvents = calendarEventRemoteDataSource.getHolidayList()

            // Events are bucketed by the local date of their reminder time, and each day's bucket
            // is sorted with EventTimeComparator, so Day items list events in reminder order.
            val dateWiseEvents = withContext(Dispatchers.Default) {
                events.groupBy { it.getReminderTime()!!.toLocalDate() }
                    .mapValues { entry -> entry.value.sortedWith(EventTimeComparator()) }
            }

            val calendarData = ArrayList<CalendarListItem>()

            /**
             * With date wise events, simply add the event to the Day.events list
             */
            withContext(Dispatchers.Default) {

                // empty holiday for using a single loop
                val dateWiseHolidays = when(holidayEvents) {
                    is SuccessResult -> holidayEvents.data.groupBy { it.holidayLocalDate }
                    else -> emptyMap()
                }

                var runningDate = fromDate
                // Example: a key on the 30th of a 31-day month with loadSize 5 emits days 30, 31,
                // 1, 2 and 3, plus a header before day 1, which gives 6 items.
                while (runningDate.isBefore(toDate)) {

                    // The header is added before that date's Day item, so it sits above the first
                    // day of the month in the list.
                    if (runningDate.dayOfMonth == 1) {
                        // The first day
                        val demarcationsImage = when (runningDate.month) {
                            Month.JANUARY -> R.drawable.ic_january
                            Month.FEBRUARY -> R.drawable.ic_february
                            Month.MARCH -> R.drawable.ic_march
                            Month.APRIL -> R.drawable.ic_april
                            Month.MAY -> R.drawable.ic_may
                            Month.JUNE -> R.drawable.ic_june
                            Month.JULY -> R.drawable.ic_july
                            Month.AUGUST -> R.drawable.ic_august
                            Month.SEPTEMBER -> R.drawable.ic_september
                            Month.OCTOBER -> R.drawable.ic_october
                            Month.NOVEMBER -> R.drawable.ic_november
                            Month.DECEMBER -> R.drawable.ic_december
                        }
                        calendarData.add(MonthDemarcations(runningDate, demarcationsImage))
                    }

                    // Dates with no events or holidays get empty lists, so every date in the range
                    // still produces a Day item.
                    val dailyEvents = dateWiseEvents[runningDate] ?: listOf()
                    val dailyHoliday = dateWiseHolidays[runningDate] ?: listOf()

                    // Add one day's events
                    calendarData.add(Day(runningDate, dailyEvents, dailyHoliday))
                    runningDate = runningDate.plusDays(1)
                }
            }

            params.key.toString()
            calendarData.first().toString()
            calendarData.last().toString()

            /**
             * The previous key lies 60 days before the start of this page.
             */
            val prevKey = fromDate.minusDays(60)
            // The next page starts exactly where this loop stopped, so appended pages neither
            // overlap nor skip a date.
            val nextKey = toDate
            prevKey.toString()
            nextKey.toString()

            val it = LoadResult.Page(
                calendarData,
                prevKey = prevKey,
                nextKey = nextKey
            )
            return it
        } catch (e: DateTimeException) {
            e.message
            e.printStackTrace()
            return LoadResult.Error(e)
        } catch (e: IOException) {
            e.message
            e.printStackTrace()
            return LoadResult.Error(e)
        }
    }

    private class EventTimeComparator : Comparator<CalendarEvent> {
        /**
         * compareValues places null reminder times before non-null ones.
         */
        override fun compare(a: CalendarEvent?, b: CalendarEvent?): Int = compareValues(a?.reminderTime, b?.reminderTime)
    }
}
