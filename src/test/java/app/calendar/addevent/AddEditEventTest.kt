/*
 * Drives AddEditEventViewModel against a real calendar database to check saving, editing and
 * deleting events and the reminder alarms they arm. Each test gets a fresh database, and
 * viewModel() wires the repository, reminder manager and use cases over it. Helpers fill the form,
 * store a weekly series, open one occurrence by id and day, and list event names on a day. The
 * scope tests pair RepeatChoice.First, Second and Third with Phase.PhaseOne, PhaseTwo and
 * PhaseThree for the this, this-and-upcoming and all scopes.
 */
package app.calendar.addevent

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.os.Looper
import app.calendar.data.CalendarRepository
import app.calendar.usecase.DefaultUseCaseDependencies
import app.calendar.usecase.DeleteCalendarEventUseCase
import app.calendar.usecase.DeleteThisAndUpcomingAppointmentsUseCase
import app.calendar.usecase.DeleteThisAndUpcomingUseCase
import app.calendar.usecase.DeleteThisAppointmentUseCase
import app.calendar.usecase.EventsByTimeUseCase
import app.calendar.usecase.GetCalendarEventByIdUseCase
import app.calendar.usecase.NextEventUseCase
import app.calendar.usecase.ScheduleNextEventUseCase
import app.calendar.usecase.UpdateEventUseCase
import app.calendar.usecase.UseCaseDependencies
import app.datetime.toMillis
import app.events2.EventRepeatType
import app.json.JsonAdapterType
import app.parcel.Phase
import app.parcel.RepeatChoice
import app.result.ApiResult
import app.json.ServiceCreator
import app.module.DatabaseProvider
import calendar.data.CalendarEventLocalDataSourceImpl
import calendar.data.HolidayApi
import calendar.data.HolidayRemoteDataSource
import com.welrovan.android.calendarhome.data.database.CalendarDatabase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reminders.ReminderManager
import java.time.LocalDate
import java.time.LocalTime

@RunWith(RobolectricTestRunner::class)
class AddEditEventTest {

    private lateinit var app: Application
    private lateinit var db: CalendarDatabase

    @Before
    fun freshDatabase() {
        // Clearing the static instance lets DatabaseProvider build a new database, so row ids
        // start over for each test.
        CalendarDatabase.Instance = null
        app = RuntimeEnvironment.getApplication()
        db = DatabaseProvider(javax.inject.Provider { app }, 0).get() as CalendarDatabase
    }

    /** The view model as AddEditEventViewModelFactory builds it, over the app's calendar_db. */
    private fun viewModel(): AddEditEventViewModel {
        // The holiday service is only given a local base URL; these tests depend on the local data
        // source alone.
        val repository = CalendarRepository(CalendarEventLocalDataSourceImpl(db.getEventDao()), HolidayRemoteDataSource(
            ServiceCreator("http://127.0.0.1:9/", HolidayApi::class.java, convertorType = JsonAdapterType.MOSHI).createService()))
        val reminderManager = ReminderManager(EventsByTimeUseCase(repository), NextEventUseCase(repository),
            UpdateEventUseCase(repository, Dispatchers.IO), GetCalendarEventByIdUseCase(repository, Dispatchers.IO))
        return AddEditEventViewModel(app, UseCaseDependencies(repository, Dispatchers.IO),
            DeleteCalendarEventUseCase(repository, Dispatchers.IO), UpdateEventUseCase(repository, Dispatchers.IO),
            GetCalendarEventByIdUseCase(repository, Dispatchers.IO), DeleteThisAppointmentUseCase(repository, Dispatchers.IO),
            DeleteThisAndUpcomingAppointmentsUseCase(repository, Dispatchers.IO),
            ScheduleNextEventUseCase(app, NextEventUseCase(repository), reminderManager),
            DeleteThisAndUpcomingUseCase(repository), DefaultUseCaseDependencies(repository))
    }

    /**
     * Polls for up to ten seconds, draining the main looper every 20 ms, then drains once more so
     * work posted as the condition turned true also runs. It never fails on timeout; the asserts
     * after it do.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads the stored row on the IO dispatcher; a deleted id yields null, which the delete checks
     * compare against.
     */
    private fun row(id: Int) = runBlocking(Dispatchers.IO) { db.getEventDao().getEventById(id) }

    private fun fillForm(vm: AddEditEventViewModel, title: String, day: LocalDate, start: LocalTime, repeat: EventRepeatType) {
        vm.titleField.set(title)
        vm.descriptionField.set("room 4")
        // The day comes only through startTimeMillis, while selectedStartTime and selectedEndTime
        // hold clock times; the end is always one hour after the start.
        vm.startTimeMillis = day.atTime(start).toMillis()
        vm.selectedStartTime = start
        vm.selectedEndTime = start.plusHours(1)
        // With a 9:30 start, a 15-minute reminder falls at 9:15, the time the tests assert.
        vm.reminderMinutes = 15
        vm.repeatOption = repeat
    }

    @Test
    fun savingTheFormAddsARowAndArmsTheNextReminder() {
        val day = LocalDate.now().plusDays(2)
        val vm = viewModel()
        fillForm(vm, "standup", day, LocalTime.of(9, 30), EventRepeatType.Weekly)

        vm.submit()
        // Waits both for saveInProgress to turn true and for an alarm to be scheduled, since the
        // save and the alarm may finish at different times.
        waitFor { vm.saveInProgress.value && shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).peekNextScheduledAlarm() != null }

        val stored = row(1)
        assertEquals("standup", stored.name)
        assertEquals(EventRepeatType.Weekly.value, stored.repeatType)
        // Reminder is start minus reminderMinutes: 9:30 minus 15 gives 9:15 on the same day.
        assertEquals(day.atTime(9, 15).toMillis(), stored.reminderTime)
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).peekNextScheduledAlarm()!!
        // The next scheduled alarm fires at the stored reminder time.
        assertEquals(day.atTime(9, 15).toMillis(), alarm.triggerAtTime)
    }

    @Test
    fun anEventOpenedForEditingIsReadThenSavedAndDeleted() {
        val day = LocalDate.now().plusDays(3)
        val creator = viewModel()
        // EventDetailsStatus is the repeat value a later test calls "does not repeat", so this
        // event is a single one.
        fillForm(creator, "dentist", day, LocalTime.of(14, 0), EventRepeatType.EventDetailsStatus)
        creator.submit()
        waitFor { creator.saveInProgress.value }

        val editor = viewModel()
        // As the screen opens an event for editing: the event's day comes with its id.
        editor.startTimeMillis = day.atTime(14, 0).toMillis()
        // Loads row 1 on the test's coroutine; originalEvent is then awaited before the form
        // fields are checked.
        runBlocking { LoadEventByIdCoroutine(editor, 1, null).invoke(this) }
        waitFor { editor.originalEvent != null }
        assertEquals("dentist", editor.titleField.get())
        // startTime is shown as 12-hour text, so 14:00 reads 02:00 PM, and the kept 15-minute
        // reminder reads 15 minutes before.
        assertEquals("02:00 PM", editor.detailState.value.startTime)
        assertEquals("15 minutes before", editor.detailState.value.remindMeIn)

        editor.isRepeatEvent.set(true)
        editor.titleField.set("dentist (moved)")
        editor.selectedStartTime = LocalTime.of(16, 0)
        editor.selectedEndTime = LocalTime.of(16, 30)
        editor.submit()
        waitFor { editor.finishRequested.value }
        assertEquals("dentist (moved)", row(1).name)
        // The new 16:00 start minus the kept 15 minutes gives 15:45 on the same day.
        assertEquals(day.atTime(15, 45).toMillis(), row(1).reminderTime)

        // The form's delete button (EventDetailsBindingImpl.DeleteClickListener) runs this on IO.
        editor.viewModelScope.launch(Dispatchers.IO, block = DeleteEventAction(editor, null))
        waitFor { editor.deleteInProgress.value }
        assertEquals(null, row(1))
    }

    private fun weeklySeries(title: String, day: LocalDate) {
        val vm = viewModel()
        fillForm(vm, title, day, LocalTime.of(9, 30), EventRepeatType.Weekly)
        vm.submit()
        waitFor { vm.saveInProgress.value }
    }

    /** As the screen opens one occurrence of a stored event: the occurrence's day comes with the id. */
    private fun openOccurrence(id: Int, day: LocalDate): AddEditEventViewModel {
        val vm = viewModel()
        vm.startTimeMillis = day.atTime(9, 30).toMillis()
        runBlocking { LoadEventByIdCoroutine(vm, id, null).invoke(this) }
        waitFor { vm.originalEvent != null }
        return vm
    }

    /**
     * Lists event names from 00:00 to 23:59 of the day, sorted so row order does not matter; the
     * result is cast to SuccessResult, so an error result throws.
     */
    private fun namesOn(day: LocalDate) = runBlocking {
        (CalendarEventLocalDataSourceImpl(db.getEventDao()).getCalendarEventInDateRange(day.atStartOfDay(), day.atTime(23, 59))
            as ApiResult.SuccessResult).data.map { it.eventName }.sorted()
    }

    /** Scope "this": the update dialog's row 0 (EventTypeListener) and the delete dialog's option 1 (DeleteOptionsListener). */
    @Test
    fun thisOccurrenceAloneIsEditedOrDeleted() {
        val day = LocalDate.now().plusDays(2)
        // On a fresh database the two series are stored as rows 1 and 2 in this order, which the
        // ids passed to openOccurrence rely on.
        weeklySeries("standup", day)
        weeklySeries("review", day)
        val editor = openOccurrence(1, day.plusWeeks(1))
        editor.titleField.set("standup moved")
        // RepeatChoice.First is the this-occurrence scope; runBlocking waits until the update has
        // finished.
        runBlocking { UpdateRepeatAppointmentCoroutine(editor, RepeatChoice.First)() }
        assertEquals(true, editor.finishRequested.value)
        val deleter = openOccurrence(2, day.plusWeeks(1))
        runBlocking { deleter.DeleteScopeCoroutine(Phase.PhaseOne) }
        assertEquals(true, deleter.deleteInProgress.value)

        // Outside the chosen week both series still show; in that week only the edited copy is
        // left, standup replaced and review deleted.
        assertEquals(listOf("review", "standup"), namesOn(day))
        assertEquals(listOf("standup moved"), namesOn(day.plusWeeks(1)))
        assertEquals(listOf("review", "standup"), namesOn(day.plusWeeks(2)))
    }

    /** Scope "this" on the series' first day: the rest starts a week on and is reminded there; the edited copy keeps its own reminder. */
    @Test
    fun theFirstOccurrenceAloneIsEditedAndEachPartIsRemindedOnItsOwnDay() {
        val day = LocalDate.now().plusDays(2)
        weeklySeries("standup", day)
        val editor = openOccurrence(1, day)
        editor.titleField.set("standup moved")
        runBlocking { UpdateRepeatAppointmentCoroutine(editor, RepeatChoice.First)() }

        assertEquals(listOf("standup moved"), namesOn(day))
        assertEquals(listOf("standup"), namesOn(day.plusWeeks(1)))
        // After the split, row 1 keeps the series but starts a week later, so its reminder is 9:15
        // then; row 2 is the edited copy and keeps the first day's 9:15.
        assertEquals(day.plusWeeks(1).atTime(9, 15).toMillis(), row(1).reminderTime)
        assertEquals(day.atTime(9, 15).toMillis(), row(2).reminderTime)
    }

    /** Scope "this and upcoming": row 1 of the update dialog, option 2 of the delete dialog. */
    @Test
    fun thisAndUpcomingOccurrencesAreEditedOrDeleted() {
        val day = LocalDate.now().plusDays(2)
        weeklySeries("standup", day)
        weeklySeries("review", day)
        val editor = openOccurrence(1, day.plusWeeks(1))
        editor.titleField.set("standup v2")
        runBlocking { UpdateRepeatAppointmentCoroutine(editor, RepeatChoice.Second)() }
        assertEquals(true, editor.finishRequested.value)
        runBlocking { openOccurrence(2, day.plusWeeks(1)).DeleteScopeCoroutine(Phase.PhaseTwo) }

        // Before the chosen week both originals remain; from it on only standup v2 continues and
        // review is gone, checked again in week three.
        assertEquals(listOf("review", "standup"), namesOn(day))
        assertEquals(listOf("standup v2"), namesOn(day.plusWeeks(1)))
        assertEquals(listOf("standup v2"), namesOn(day.plusWeeks(3)))
    }

    /** Scope "this and upcoming" with the repeat set to "does not repeat": the series ends before the day, which keeps the edited event alone. */
    @Test
    fun thisAndUpcomingEditedToNotRepeatKeepsTheEditedEventOnItsDayAlone() {
        val day = LocalDate.now().plusDays(2)
        weeklySeries("standup", day)
        val editor = openOccurrence(1, day.plusWeeks(1))
        editor.titleField.set("standup once")
        editor.repeatOption = EventRepeatType.EventDetailsStatus
        runBlocking { UpdateRepeatAppointmentCoroutine(editor, RepeatChoice.Second)() }

        // The original series ends before the edited week and the edited event does not repeat, so
        // week two holds nothing.
        assertEquals(listOf("standup"), namesOn(day))
        assertEquals(listOf("standup once"), namesOn(day.plusWeeks(1)))
        assertEquals(emptyList<String>(), namesOn(day.plusWeeks(2)))
    }

    /** Scope "all": row 2 of the update dialog, option 3 of the delete dialog. */
    @Test
    fun theWholeSeriesIsEditedOrDeleted() {
        val day = LocalDate.now().plusDays(2)
        weeklySeries("standup", day)
        weeklySeries("review", day)
        val editor = openOccurrence(1, day.plusWeeks(1))
        editor.titleField.set("standup all")
        runBlocking { UpdateRepeatAppointmentCoroutine(editor, RepeatChoice.Third)() }
        assertEquals(true, editor.finishRequested.value)
        runBlocking { openOccurrence(2, day.plusWeeks(1)).DeleteScopeCoroutine(Phase.PhaseThree) }

        // With the all scope every week shows the new name, including weeks before the opened one,
        // and deleting series 2 with all removes its row.
        assertEquals(listOf("standup all"), namesOn(day))
        assertEquals(listOf("standup all"), namesOn(day.plusWeeks(2)))
        assertEquals(null, row(2))
    }

    /** A series' reminder moved from 15 to 30 minutes before with "all": the alarm armed after the save is the new time. */
    @Test
    fun aSeriesReminderMovedEarlierIsArmedAtItsNewTime() {
        val day = LocalDate.now().plusDays(2)
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        weeklySeries("standup", day)
        // Waits for the original 9:15 alarm first, so the later wait sees it replaced by the new
        // time.
        waitFor { alarms.peekNextScheduledAlarm()?.triggerAtTime == day.atTime(9, 15).toMillis() }
        val editor = openOccurrence(1, day)
        editor.reminderMinutes = 30
        runBlocking { UpdateRepeatAppointmentCoroutine(editor, RepeatChoice.Third)() }
        // 30 minutes before 9:30 gives 9:00, the alarm expected after the update.
        waitFor { alarms.peekNextScheduledAlarm()?.triggerAtTime == day.atTime(9, 0).toMillis() }

        assertEquals(day.atTime(9, 0).toMillis(), row(1).reminderTime)
        assertEquals(day.atTime(9, 0).toMillis(), alarms.peekNextScheduledAlarm()!!.triggerAtTime)
    }
}
