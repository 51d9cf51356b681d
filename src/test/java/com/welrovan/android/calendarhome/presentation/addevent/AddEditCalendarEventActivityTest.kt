/*
 * Drives AddEditCalendarEventActivity on Robolectric. open starts the activity with the event_id
 * and event_date extras, and tap clicks past the debounce. idleUntil idles the main looper until a
 * condition holds or ten seconds pass. store seeds events through addCalendarEventCoroutine, and
 * the tests open id 1 as the event just stored in a fresh database. row and namesOn read results
 * back through CalendarDatabase.Instance. The tests cover the Back prompt, the time picker, scoped
 * edits and deletes of a weekly event, the reminder alarm and the notification permission.
 */
package com.welrovan.android.calendarhome.presentation.addevent

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.calendar.injection.AppComponent
import app.calendar.timepicker.TimePickerDialogFragment
import app.calendar.usecase.addCalendarEventCoroutine
import app.datetime.toMillis
import app.events2.EventRepeatType
import app.injection.AdSdkProvider
import app.result.ApiResult
import calendar.data.CalendarEventLocalDataSourceImpl
import calendar2.CalendarEvent
import com.android.launcher3.R
import com.welrovan.android.calendarhome.data.database.CalendarDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

@RunWith(RobolectricTestRunner::class)
class AddEditCalendarEventActivityTest {
    /**
     * Getters, so each use reads the current application and a fresh shadow of its alarm service.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    /** As ActivityLauncher.start opens the form: an event id (0 for a new event) and the day. */
    private fun open(id: Int, day: LocalDateTime) = Robolectric.buildActivity(AddEditCalendarEventActivity::class.java,
        Intent(app, AddEditCalendarEventActivity::class.java).putExtra("event_id", id).putExtra("event_date", day.toMillis())).setup().get()

    /**
     * The loop runs at least once and stops after ten seconds of wall time without failing; the
     * asserts that follow report a timeout.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } while (!condition() && System.currentTimeMillis() < deadline)
    }

    /** A tap past the 500 ms debounce of setDebouncedClickListener. */
    private fun tap(view: View) {
        // One second is past the 500 ms debounce, so every tap counts, even two in a row.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun fragment(activity: AddEditCalendarEventActivity, tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)

    /**
     * Instance!! requires the database to be open already, which happens once an activity has been
     * set up or an event stored.
     */
    private fun row(id: Int) = runBlocking(Dispatchers.IO) { CalendarDatabase.Instance!!.getEventDao().getEventById(id) }

    /**
     * Covers 00:00 to 23:59 of the day. The cast throws if the source returns anything other than
     * a success.
     */
    private fun namesOn(day: LocalDate) = runBlocking {
        (CalendarEventLocalDataSourceImpl(CalendarDatabase.Instance!!.getEventDao()).getCalendarEventInDateRange(day.atStartOfDay(), day.atTime(23, 59))
            as ApiResult.SuccessResult).data.map { it.eventName }
    }

    /**
     * The event ends one hour after its start and carries a time 15 minutes earlier, a repeat
     * type, and a range from start to 100 years on. An 8:00 event thus ends at 9:00.
     */
    private fun store(title: String, start: LocalDateTime, repeat: EventRepeatType) = runBlocking(Dispatchers.IO) {
        addCalendarEventCoroutine(CalendarEvent(0, title, "", start.toLocalTime(), start.toLocalTime().plusHours(1),
            start.minusMinutes(15), repeat, start, start.plusYears(100)),
            (AdSdkProvider.getSdkComponent(app) as AppComponent).provideUseCaseDependencies())
    }

    /** Back on a changed new form asks first; the save card then stores the event and arms its reminder. */
    @Test
    fun aNewEventAsksBeforeDiscardingThenIsSavedWithItsReminder() {
        // A new event two days ahead at noon.
        val activity = open(AddEditCalendarEventActivity.DEFAULT_ID, LocalDate.now().plusDays(2).atTime(12, 0))
        // dateInput's text becomes the event's name, as the stored row below shows.
        activity.binding.dateInput.setText("standup")
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = fragment(activity, "EventDiscardConfirmationBottomSheet")!!
        tap(sheet.requireView().findViewById<View>(R.id.btn2)!!) // keep editing
        assertFalse(activity.isFinishing)

        tap(activity.binding.cardFooter)
        // Waits for both the form to close and a reminder alarm to be scheduled.
        idleUntil { activity.isFinishing && alarms.peekNextScheduledAlarm() != null }
        // The first row of a fresh database has id 1.
        val stored = row(1)
        assertEquals("standup", stored.name)
        // The alarm fires at the stored reminder time.
        assertEquals(stored.reminderTime, alarms.peekNextScheduledAlarm()!!.triggerAtTime)
    }

    /** On an existing event: the Back prompt's "Save" keeps the event with its change. */
    @Test
    fun theBackPromptSavesTheChangedEvent() {
        val day = LocalDate.now().plusDays(3).atTime(8, 0)
        store("dentist", day, EventRepeatType.EventDetailsStatus)
        val activity = open(1, day)
        // Waits until the view model holds the stored event, which is loaded after setup.
        idleUntil { activity.viewModel.originalEvent != null }
        activity.binding.dateInput.setText("dentist at 9")
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = fragment(activity, "EventDiscardConfirmationBottomSheet")!!
        tap(sheet.requireView().findViewById<View>(R.id.btn2)!!) // save
        idleUntil { activity.isFinishing }
        // The day holds only the renamed event, so the save changed the row in place.
        assertEquals(listOf("dentist at 9"), namesOn(day.toLocalDate()))
    }

    /** Back on an unchanged event closes the form and keeps the event's own end time. */
    @Test
    fun backOnAnUnchangedEventClosesWithItsEndTime() {
        val day = LocalDate.now().plusDays(3).atTime(8, 0)
        store("dentist", day, EventRepeatType.EventDetailsStatus)
        val activity = open(1, day)
        idleUntil { activity.viewModel.originalEvent != null }
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // No prompt is shown for an unchanged event.
        assertEquals(null, fragment(activity, "EventDiscardConfirmationBottomSheet"))
        // 9:00 is the 8:00 start plus the one hour that store gives every event.
        assertEquals(LocalTime.of(9, 0), activity.viewModel.selectedEndTime)
        assertEquals(true, activity.isFinishing)
    }

    /** The time picker's OK (ViewClickListener's last branch) turns the 12-hour wheels into a 24-hour time. */
    @Test
    fun theTimePickerTurnsTwelveHourWheelsIntoTheDayTime() {
        val activity = open(AddEditCalendarEventActivity.DEFAULT_ID, LocalDate.now().plusDays(2).atTime(12, 0))
        fun pick(hour: Int, minute: Int, pm: Boolean): LocalTime {
            tap(activity.binding.spacer) // the start time row
            val picker = fragment(activity, "TimePickerDialog") as TimePickerDialogFragment
            // The wheels are set directly on the fragment, bypassing the scroll views.
            picker.hour = hour; picker.minute = minute; picker.amPmIndex = if (pm) 1 else 0
            tap(picker.requireView().findViewById<View>(R.id.tv_ok)!!)
            return activity.viewModel.selectedStartTime
        }
        // 3 PM becomes 15:20. 12 PM stays 12:05, while 12 AM becomes 0:40, so twelve is the case
        // that needs its own branch.
        assertEquals(LocalTime.of(15, 20), pick(3, 20, pm = true))
        assertEquals(LocalTime.of(12, 5), pick(12, 5, pm = true))
        assertEquals(LocalTime.of(0, 40), pick(12, 40, pm = false))
    }

    /** A stored weekly event opens for editing with its values, and "this and upcoming" deletes from that day on. */
    @Test
    fun aRepeatingEventOpensForEditingAndIsDeletedFromThatDayOn() {
        val first = LocalDate.now().plusDays(1).atTime(9, 30)
        store("choir", first, EventRepeatType.Weekly)
        // Opens the third occurrence, two weeks after the first.
        val activity = open(1, first.plusWeeks(2))
        idleUntil { activity.viewModel.originalEvent != null }
        assertEquals("choir", activity.binding.dateInput.text.toString())

        tap(activity.binding.cardAttachment) // the delete card
        val dialog = (fragment(activity, "DeleteOptionsDialog") as DialogFragment).dialog as AlertDialog
        dialog.listView.performItemClick(null, 1, 1L) // this and upcoming
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { activity.isFinishing }
        // The occurrence one week on remains, and the one two weeks on, where deletion starts, is
        // gone.
        assertEquals(listOf("choir"), namesOn(first.toLocalDate().plusWeeks(1)))
        assertEquals(emptyList<String>(), namesOn(first.toLocalDate().plusWeeks(2)))
    }

    /** Scope "all": the save card on a changed repeating event asks for the scope; "all" renames every occurrence. */
    @Test
    fun aRepeatingEventEditedForAllOccurrences() {
        val first = LocalDate.now().plusDays(1).atTime(9, 30)
        store("choir", first, EventRepeatType.Weekly)
        val activity = open(1, first.plusWeeks(1))
        idleUntil { activity.viewModel.originalEvent != null }
        activity.binding.dateInput.setText("choir v2")

        tap(activity.binding.cardFooter) // save
        val dialog = (fragment(activity, "RepeatOptionDialog") as DialogFragment).dialog as AlertDialog
        dialog.listView.performItemClick(null, 2, 2L) // all appointments
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { activity.isFinishing }
        // Both the first occurrence and the one three weeks later carry the new name.
        assertEquals(listOf("choir v2"), namesOn(first.toLocalDate()))
        assertEquals(listOf("choir v2"), namesOn(first.toLocalDate().plusWeeks(3)))
    }

    /** With notifications off, saving asks for them, the dialog's button requests POST_NOTIFICATIONS, a denial opens the settings. */
    @Test
    fun savingWithNotificationsOffAsksForThePermission() {
        // Turning off notifications for the app makes saving ask for them first.
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val activity = open(AddEditCalendarEventActivity.DEFAULT_ID, LocalDate.now().plusDays(2).atTime(12, 0))
        activity.binding.dateInput.setText("dentist")
        tap(activity.binding.cardFooter)
        // The dialog shows asynchronously, so the test waits until its fragment is added.
        idleUntil { fragment(activity, "NotificationPermissionDialog") != null }
        tap(fragment(activity, "NotificationPermissionDialog")!!.requireView().findViewById<View>(R.id.btn_click_here)!!)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // Nothing is stored while the permission request is pending.
        assertEquals(null, row(1))
        // Denied with no rationale left: the app's notification settings open.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // A denial opens the app's notification settings screen.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }
}
