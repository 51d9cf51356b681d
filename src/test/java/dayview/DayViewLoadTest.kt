/*
 * Checks DayViewViewModel's initial paged load end to end. A fresh calendar database holds one
 * weekly event, a local HolidayServer serves one holiday, and InitialLoadAction starts the load.
 * The resulting PagingData is fed into a bare PagingDataAdapter that never makes views and serves
 * only to produce a snapshot of the items. The loop alternates idling the main looper with
 * submitting each new PagingData until items arrive or ten seconds pass. The snapshot is then
 * checked for the June banner, the day fields, the merged event and holiday, and the next week's
 * occurrence.
 */
package dayview

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.calendar.data.CalendarRepository
import app.calendar.data.CalendarRepositoryImpl
import app.calendar.usecase.DayPagesUseCase
import app.calendar.usecase.EventsBetweenDatesUseCase
import app.calendar.usecase.UseCaseDependencies
import app.calendar.usecase.addCalendarEventCoroutine
import app.dayview.DayViewViewModel
import app.events2.EventRepeatType
import app.json.JsonAdapterType
import app.json.ServiceCreator
import app.module.DatabaseProvider
import calendar.data.CalendarEventLocalDataSourceImpl
import calendar.data.HolidayApi
import calendar.data.HolidayRemoteDataSource
import calendar.model.DayViewItemDayUIState
import calendar.model.DayViewUiState
import calendar.model.MonthDemarcationUiState
import calendar2.CalendarEvent
import com.android.launcher3.R
import com.welrovan.android.calendarhome.data.database.CalendarDatabase
import holidayserver.HolidayServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
class DayViewLoadTest {

    @Test
    fun theInitialLoadFillsTheDayViewWithDaysEventsHolidaysAndMonthBanners() {
        // Clearing the shared instance makes DatabaseProvider open a database for this test's
        // application.
        CalendarDatabase.Instance = null
        val app = RuntimeEnvironment.getApplication() as Application
        val first = LocalDate.of(2027, Month.JUNE, 1)
        // The holiday falls on 2027-06-02 and is sent as "06/02/27" in the MM/dd/yy form.
        val server = HolidayServer(listOf("Summer Fair" to first.plusDays(1).format(DateTimeFormatter.ofPattern("MM/dd/yy")))).start()
        try {
            val db = DatabaseProvider(javax.inject.Provider { app }, 0).get() as CalendarDatabase
            val localSource = CalendarEventLocalDataSourceImpl(db.getEventDao())
            val holidaySource = HolidayRemoteDataSource(ServiceCreator(server.baseUrl, HolidayApi::class.java, convertorType = JsonAdapterType.MOSHI).createService())
            // The event starts on Wednesday 2027-06-02 at 18:00, the same day as the holiday.
            val start = first.plusDays(1).atTime(18, 0)
            // This runs to completion before the view model exists, so the event is already stored
            // when the load queries it.
            runBlocking(Dispatchers.IO) {
                // A weekly choir from 18:00 to 20:00 with a reminder at 17:30, repeating for 2000
                // years, so every loaded week has an occurrence.
                addCalendarEventCoroutine(CalendarEvent(0, "choir", "", start.toLocalTime(), start.toLocalTime().plusHours(2),
                    start.minusMinutes(30), EventRepeatType.Weekly, start, start.plusYears(2000)),
                    UseCaseDependencies(CalendarRepository(localSource, holidaySource), Dispatchers.IO))
            }
            val viewModel = DayViewViewModel(app, DayPagesUseCase(CalendarRepositoryImpl(localSource, holidaySource), Dispatchers.IO),
                EventsBetweenDatesUseCase(localSource, Dispatchers.IO))

            // As DayViewActivity starts it: the initial load from the selected day.
            viewModel.viewModelScope.launch { InitialLoadAction(viewModel, first.minusDays(1)) }

            val owner = object : LifecycleOwner {
                val registry = LifecycleRegistry(this)
                override val lifecycle: Lifecycle get() = registry
            }
            // submitData collects in the owner's lifecycle scope, so the owner is moved to RESUMED
            // before anything is submitted.
            owner.registry.currentState = Lifecycle.State.RESUMED
            // Plain equality in both callbacks is enough, because the adapter is only diffed and
            // never displayed.
            val adapter = object : PagingDataAdapter<DayViewUiState, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<DayViewUiState>() {
                override fun areItemsTheSame(a: DayViewUiState, b: DayViewUiState) = a == b
                override fun areContentsTheSame(a: DayViewUiState, b: DayViewUiState) = a == b
            }) {
                // The adapter is never attached to a RecyclerView, so no view holder is ever
                // requested.
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = throw UnsupportedOperationException()
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            }
            val deadline = System.currentTimeMillis() + 10_000
            var submitted: Any? = null
            while (adapter.itemCount == 0 && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                val data = viewModel.pagingDataFlow.value
                // The identity check submits each PagingData object only once, and a newer value
                // from the flow replaces the one before it.
                if (data !== submitted) {
                    submitted = data
                    @Suppress("UNCHECKED_CAST")
                    adapter.submitData(owner.lifecycle, data as androidx.paging.PagingData<DayViewUiState>)
                }
                Thread.sleep(20)
            }

            val items = adapter.snapshot().items
            // Index 0 is May 31, index 1 the June banner and index 2 June 1, so index 3 is June 2.
            assertEquals(MonthDemarcationUiState(R.drawable.ic_june), items[1])
            val day = items[3] as DayViewItemDayUIState
            assertEquals("2", day.date)
            assertEquals("WED", day.weekDay)
            // On June 2 the stored event comes before the holiday from the server.
            assertEquals(listOf("choir", "Summer Fair"), day.events.map { it.name })
            assertEquals("6:00 PM - 8:00 PM", day.events[0].duration)
            // Index 10 is seven days after index 3, which is June 9: the weekly event recurs there
            // and the one-day holiday does not.
            val weekLater = items[10] as DayViewItemDayUIState
            assertEquals(listOf("choir"), weekLater.events.map { it.name })
        } finally {
            // Stops the server even when an assertion fails.
            server.stop()
        }
    }
}
