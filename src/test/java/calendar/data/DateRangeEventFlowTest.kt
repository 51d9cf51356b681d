/*
 * Stores calendar events through CalendarRepository and reads them back for a date range through
 * DateRangeEventFlow, checking which occurrences fall inside the range. The repository and the
 * flow share one local data source built on the CalendarDatabase event DAO. The database's shared
 * instance is cleared before each test, so each test opens the database anew.
 */
package calendar.data

import android.app.Application
import app.calendar.data.CalendarRepository
import app.events2.EventRepeatType
import app.module.DatabaseProvider
import calendar2.CalendarEvent
import com.welrovan.android.calendarhome.data.database.CalendarDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

@RunWith(RobolectricTestRunner::class)
class DateRangeEventFlowTest {

    /**
     * Builds an event that starts at at and ends one hour later, with its reminder 15 minutes
     * before the start; for example, 9:00 gives a 10:00 end and an 8:45 reminder. The last two
     * arguments span from at to 2000 years later.
     */
    private fun event(name: String, at: LocalDateTime, repeat: EventRepeatType) = CalendarEvent(
        0, name, "", at.toLocalTime(), at.toLocalTime().plusHours(1), at.minusMinutes(15), repeat,
        at, at.plusYears(2000)
    )

    private fun localSource(): CalendarEventLocalDataSourceImpl {
        val app = RuntimeEnvironment.getApplication() as Application
        // The application reaches DatabaseProvider through a Provider, and the result is cast to
        // CalendarDatabase so its DAO can be reached.
        val db = DatabaseProvider(javax.inject.Provider { app }, 0).get() as CalendarDatabase
        return CalendarEventLocalDataSourceImpl(db.getEventDao())
    }

    @org.junit.Before
    fun freshDatabase() {
        // Each test has a fresh application and files, so the shared database is opened anew.
        com.welrovan.android.calendarhome.data.database.CalendarDatabase.Instance = null
    }

    @Test
    fun marchHoldsTheSingleEventAndEveryWeeklyOccurrenceButNotTheAprilOne() = runBlocking(Dispatchers.IO) {
        val local = localSource()
        // The holiday source gets a Retrofit service at localhost with no converter; these tests
        // read only events.
        val repository = CalendarRepository(local, HolidayRemoteDataSource(
            retrofit2.Retrofit.Builder().baseUrl("http://localhost/").build().create(HolidayApi::class.java)))
        repository.addEvent(event("dentist", LocalDateTime.of(2026, 3, 10, 10, 0), EventRepeatType.EventDetailsStatus))
        repository.addEvent(event("gym", LocalDateTime.of(2026, 3, 2, 9, 0), EventRepeatType.Weekly))
        repository.addEvent(event("trip", LocalDateTime.of(2026, 4, 5, 8, 0), EventRepeatType.EventDetailsStatus))

        // The range runs from 1 March 00:00 to 31 March 23:59, and first() takes the flow's first
        // emission.
        val result = DateRangeEventFlow(local, LocalDateTime.of(2026, 3, 1, 0, 0), LocalDateTime.of(2026, 3, 31, 23, 59))
            .getFlow().getData()!!.first()

        // Expected days are the dentist on the 10th and the weekly gym from 2 March on the 2nd,
        // 9th, 16th, 23rd and 30th. The trip on 5 April lies outside the range.
        assertEquals(listOf(2, 9, 10, 16, 23, 30), result.map { it.reminderTime!!.dayOfMonth }.sorted())
        assertEquals(listOf("dentist", "gym", "gym", "gym", "gym", "gym"), result.map { it.eventName }.sorted())
        // The first gym entry found must carry the 9:00 start less 15 minutes, which is 8:45.
        assertEquals(LocalTime.of(8, 45), result.first { it.eventName == "gym" }.reminderTime!!.toLocalTime())
    }

    @Test
    fun aYearlyEventIsReadOnlyInItsOwnMonth() = runBlocking(Dispatchers.IO) {
        val local = localSource()
        val repository = CalendarRepository(local, HolidayRemoteDataSource(
            retrofit2.Retrofit.Builder().baseUrl("http://localhost/").build().create(HolidayApi::class.java)))
        // A yearly event first set on 10 February 2025; the 2026 queries expect no occurrence in
        // March and one in February, on the 10th.
        repository.addEvent(event("birthday", LocalDateTime.of(2025, 2, 10, 9, 0), EventRepeatType.Yearly))

        val march = DateRangeEventFlow(local, LocalDateTime.of(2026, 3, 1, 0, 0), LocalDateTime.of(2026, 3, 31, 23, 59))
            .getFlow().getData()!!.first()
        val february = DateRangeEventFlow(local, LocalDateTime.of(2026, 2, 1, 0, 0), LocalDateTime.of(2026, 2, 28, 23, 59))
            .getFlow().getData()!!.first()

        assertEquals(emptyList<LocalDate>(), march.map { it.reminderTime!!.toLocalDate() })
        assertEquals(listOf(LocalDate.of(2026, 2, 10)), february.map { it.reminderTime!!.toLocalDate() })
    }
}
