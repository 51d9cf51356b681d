/*
 * Saves events through addCalendarEventCoroutine into a real Room database and reads the stored
 * rows back through the DAO. One test saves three events and checks the stored reminder times. It
 * then arms the next reminder through ScheduleNextEventUseCase and checks that the pending
 * AlarmManager alarm is set to the earliest of them. The other test saves one event and deletes it
 * through DeleteCalendarEventUseCase. The holiday API points at localhost and is never called in
 * these paths.
 */
package app.calendar.usecase

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import app.calendar.data.CalendarRepository
import app.datetime.toMillis
import app.events2.EventRepeatType
import app.json.JsonAdapterType
import app.json.ServiceCreator
import app.module.DatabaseProvider
import calendar.data.CalendarEventLocalDataSourceImpl
import calendar.data.HolidayApi
import calendar.data.HolidayRemoteDataSource
import calendar2.CalendarEvent
import com.welrovan.android.calendarhome.data.database.CalendarDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reminders.ReminderManager
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
class AddEventTest {

    @Before
    fun freshDatabase() {
        // Each test has a fresh application and files, so the shared database is opened anew.
        CalendarDatabase.Instance = null
    }

    /**
     * Builds an event with id 0 that runs for one hour from start. Its reminder is reminderMinutes
     * before start and its series ends 2000 years later. Id 0 lets the database number rows 1, 2
     * and 3 in insert order.
     */
    private fun event(name: String, start: LocalDateTime, reminderMinutes: Long, repeat: EventRepeatType) = CalendarEvent(
        0, name, "", start.toLocalTime(), start.toLocalTime().plusHours(1), start.minusMinutes(reminderMinutes),
        repeat, start, start.plusYears(2000)
    )

    @Test
    fun addedEventsAreRowsInCalendarDbAndTheEarliestReminderIsArmed() = runBlocking(Dispatchers.IO) {
        val app = RuntimeEnvironment.getApplication() as Application
        val db = DatabaseProvider(javax.inject.Provider { app }, 0).get() as CalendarDatabase
        val repository = CalendarRepository(CalendarEventLocalDataSourceImpl(db.getEventDao()), HolidayRemoteDataSource(
            ServiceCreator("http://localhost/", HolidayApi::class.java, convertorType = JsonAdapterType.MOSHI).createService()))
        // Truncating to whole minutes makes the expected millis equal the stored reminder times.
        val now = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES)
        val dependencies = UseCaseDependencies(repository, Dispatchers.IO)

        // review's reminder is now + 3 days − 30 min, and standup's is now + 1 day − 15 min.
        addCalendarEventCoroutine(event("review", now.plusDays(3), 30, EventRepeatType.EventDetailsStatus), dependencies)
        addCalendarEventCoroutine(event("standup", now.plusDays(1), 15, EventRepeatType.Weekly), dependencies)
        // A weekly event that started three days ago: its reminder is moved a week on before saving.
        addCalendarEventCoroutine(event("yoga", now.minusDays(3).plusHours(2), 15, EventRepeatType.Weekly), dependencies)

        // ReminderManager is wired to the same repository so it sees the three saved rows.
        val reminderManager = ReminderManager(EventsByTimeUseCase(repository), NextEventUseCase(repository),
            UpdateEventUseCase(repository, Dispatchers.IO), GetCalendarEventByIdUseCase(repository, Dispatchers.IO))
        // Returns whether a next reminder was armed.
        val armed = ScheduleNextEventLambda(ScheduleNextEventUseCase(app, NextEventUseCase(repository), reminderManager))()

        val rows = db.getEventDao().getEventById(3)
        assertEquals("yoga", rows.name)
        assertEquals(EventRepeatType.Weekly.value, rows.repeatType)
        // yoga: now − 3 days + 2 h − 15 min + 1 week gives now + 4 days + 1 h 45 min.
        assertEquals(now.minusDays(3).plusHours(2).minusMinutes(15).plusWeeks(1).toMillis(), rows.reminderTime)
        assertTrue(armed)
        // Fails here if no alarm was scheduled.
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).peekNextScheduledAlarm()!!
        // Of +1 day − 15 min, +3 days − 30 min and +4 days + 1 h 45 min, the earliest is
        // standup's, which the next assertion confirms.
        val earliest = listOf(1, 2, 3).minOf { db.getEventDao().getEventById(it).reminderTime }
        assertEquals(earliest, alarm.triggerAtTime)
        assertEquals(now.plusDays(1).minusMinutes(15).toMillis(), db.getEventDao().getEventById(2).reminderTime)
    }

    @Test
    fun aDeletedEventLeavesTheTable() = runBlocking(Dispatchers.IO) {
        val app = RuntimeEnvironment.getApplication() as Application
        val db = DatabaseProvider(javax.inject.Provider { app }, 0).get() as CalendarDatabase
        val repository = CalendarRepository(CalendarEventLocalDataSourceImpl(db.getEventDao()), HolidayRemoteDataSource(
            ServiceCreator("http://localhost/", HolidayApi::class.java, convertorType = JsonAdapterType.MOSHI).createService()))
        val start = LocalDateTime.now().plusDays(2).truncatedTo(ChronoUnit.MINUTES)
        addCalendarEventCoroutine(event("dinner", start, 30, EventRepeatType.EventDetailsStatus), UseCaseDependencies(repository, Dispatchers.IO))
        // The single insert into a fresh database gets id 1.
        val stored = repository.getEvent(1).getData()!!

        DeleteCalendarEventInvoke(DeleteCalendarEventUseCase(repository, Dispatchers.IO), stored)()

        // After the delete, the DAO finds no row with id 1.
        assertEquals(null, db.getEventDao().getEventById(1))
    }
}
