/*
 * Builds the paged day list from a real database and a local holiday server, then reads it back
 * through a paging adapter. A dentist event is saved for 3 March 2027, and "Spring Day" is served
 * for the same date. A DayPagesUseCase starting on 28 February produces the pages. A
 * PagingDataAdapter collects them under a hand-made resumed lifecycle. The test pumps the main
 * looper until items arrive and then checks the order of days and banners.
 */
package app.calendar.data

import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.calendar.usecase.DayPagesLambda
import app.calendar.usecase.DayPagesUseCase
import app.calendar.usecase.UseCaseDependencies
import app.calendar.usecase.addCalendarEventCoroutine
import app.events2.EventRepeatType
import app.json.JsonAdapterType
import app.json.ServiceCreator
import app.module.DatabaseProvider
import app.result.ApiResult
import calendar.data.CalendarEventLocalDataSourceImpl
import calendar.data.HolidayApi
import calendar.data.HolidayRemoteDataSource
import calendar2.CalendarEvent
import calendar2.CalendarListItem
import calendar2.Day
import calendar2.MonthDemarcations
import com.android.launcher3.R
import com.welrovan.android.calendarhome.data.database.CalendarDatabase
import holidayserver.HolidayServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.Month
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class DayPagesTest {

    @Test
    fun theDayPagesHoldMonthBannersAndEachDaysEventsAndHolidays() {
        // Clears the shared database instance so DatabaseProvider opens a database for this test's
        // fresh application.
        CalendarDatabase.Instance = null
        // A fixed date keeps the month banner and the item positions the same on every run.
        val first = LocalDate.of(2027, Month.MARCH, 1)
        // The holiday date is sent in MM/dd/yy form, so the server lists "Spring Day" for 3 March
        // 2027.
        val server = HolidayServer(listOf("Spring Day" to first.plusDays(2).format(DateTimeFormatter.ofPattern("MM/dd/yy")))).start()
        try {
            val db = DatabaseProvider(javax.inject.Provider { RuntimeEnvironment.getApplication() }, 0).get() as CalendarDatabase
            val api = ServiceCreator(server.baseUrl, HolidayApi::class.java, convertorType = JsonAdapterType.MOSHI).createService()
            val localSource = CalendarEventLocalDataSourceImpl(db.getEventDao())
            val holidaySource = HolidayRemoteDataSource(api)
            // 10:00 on 3 March, the same day as the holiday.
            val start = first.plusDays(2).atTime(10, 0)
            // The insert runs on the IO dispatcher and not on the test thread, which Robolectric
            // runs as the main looper.
            runBlocking(Dispatchers.IO) {
                // The reminder is 15 minutes before the start, and the series end is 2000 years
                // after it.
                addCalendarEventCoroutine(CalendarEvent(0, "dentist", "", start.toLocalTime(), start.toLocalTime().plusHours(1),
                    start.minusMinutes(15), EventRepeatType.EventDetailsStatus, start, start.plusYears(2000)),
                    UseCaseDependencies(CalendarRepository(localSource, holidaySource), Dispatchers.IO))
            }
            // The pager reads the same local and holiday sources that the event was written
            // through.
            val pager = CalendarRepositoryImpl(localSource, holidaySource)

            // Page size 10 and a start of 28 February give the trace checked below: index 0 is 28
            // February, 1 is the March banner, 2 is 1 March, 3 is 2 March and 4 is 3 March.
            val result = runBlocking { DayPagesLambda(DayPagesUseCase(pager, Dispatchers.IO), PagingConfig(10), first.minusDays(1))() }
            // Any result other than SuccessResult fails here with a cast error; first() takes only
            // the first PagingData emission.
            val pagingData = runBlocking { (result as ApiResult.SuccessResult<Flow<PagingData<CalendarListItem>>>).data.first() }

            // submitData needs a lifecycle, and this owner is set straight to RESUMED so
            // collection starts at once.
            val owner = object : LifecycleOwner {
                val registry = LifecycleRegistry(this)
                override val lifecycle: Lifecycle get() = registry
            }
            owner.registry.currentState = Lifecycle.State.RESUMED
            // Items are compared by equality alone; no RecyclerView is attached, so view holders
            // are never created and the adapter only serves as a collector.
            val adapter = object : PagingDataAdapter<CalendarListItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<CalendarListItem>() {
                override fun areItemsTheSame(a: CalendarListItem, b: CalendarListItem) = a == b
                override fun areContentsTheSame(a: CalendarListItem, b: CalendarListItem) = a == b
            }) {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = throw UnsupportedOperationException()
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            }
            adapter.submitData(owner.lifecycle, pagingData)
            // Polls for up to 10 seconds, idling the main looper so the adapter's updates land and
            // sleeping so IO loads can finish.
            val deadline = System.currentTimeMillis() + 10_000
            while (adapter.itemCount == 0 && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            val items = adapter.snapshot().items
            // The day before March has no events and no holidays.
            assertEquals(Day(first.minusDays(1), emptyList(), emptyList()), items[0])
            assertEquals(MonthDemarcations(first, R.drawable.ic_march), items[1])
            // Index 4 is 3 March, one place after 2 March because the banner sits at index 1.
            val day = items[4] as Day
            assertEquals(first.plusDays(2), day.date)
            assertEquals(listOf("dentist"), day.events.map { it.eventName })
            assertEquals(listOf("Spring Day"), day.holidayList.map { it.name })
            // The first load is three pages (30 days) plus the March banner.
            assertEquals(31, items.size)
        } finally {
            // Stopping in finally frees the server even when an assertion fails.
            server.stop()
        }
    }
}
