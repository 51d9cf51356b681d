/*
 * Tests AlarmReceiver's reminder broadcast against a fresh calendar database. Events are inserted
 * on a worker thread, the reminder broadcast is sent for one event id, and fire waits until a
 * notification is posted and an alarm is scheduled. The first test checks that a weekly reminder
 * is posted, its stored reminder time moves one week on and the next alarm matches it, while an
 * event without a reminder causes nothing. The second checks that a series which ended yesterday,
 * with its reminder still at today, is neither notified nor armed, while its continuing copy is.
 */
package reminders

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.datetime.toMillis
import app.events2.EventRepeatType
import app.module.DatabaseProvider
import calendar.data.CalendarEventLocalDataSourceImpl
import calendar2.CalendarEvent
import com.welrovan.android.calendarhome.data.database.CalendarDatabase
import com.welrovan.android.calendarhome.presentation.reminders.AlarmReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowNotificationManager
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
class AlarmReceiverTest {

    /**
     * Set in freshDatabase before every test.
     */
    private lateinit var app: Application
    private lateinit var db: CalendarDatabase
    /** A reminder due a minute ago, for an occurrence that starts a quarter of an hour after it. */
    private val due = LocalDateTime.now().minusMinutes(1).truncatedTo(ChronoUnit.MINUTES)
    /**
     * due and start are computed once per test instance, at whole minutes.
     */
    private val start = due.plusMinutes(15)

    @org.junit.Before
    fun freshDatabase() {
        // Each test has a fresh application and files, so the shared database is opened anew.
        com.welrovan.android.calendarhome.data.database.CalendarDatabase.Instance = null
        app = RuntimeEnvironment.getApplication() as Application
        db = DatabaseProvider(javax.inject.Provider { app }, 0).get() as CalendarDatabase
    }

    /** Fires the reminder alarm of event [id] and waits until a notification is posted and the next alarm armed. */
    private fun fire(id: Int): Pair<ShadowNotificationManager, ShadowAlarmManager> {
        // An explicit broadcast to AlarmReceiver carrying the event id it reads.
        app.sendBroadcast(Intent(app, AlarmReceiver::class.java).setAction("com.calendar.action.EVENT_REMINDER").putExtra("EVENT_ID", id))
        // Delivers the broadcast so onReceive runs before the polling starts.
        shadowOf(Looper.getMainLooper()).idle()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds; on a timeout it returns anyway, and the assertions that
        // follow fail instead.
        while ((notifications.allNotifications.isEmpty() || alarms.peekNextScheduledAlarm() == null) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        return notifications to alarms
    }

    @Test
    fun aDueWeeklyReminderIsPostedMovedOneWeekOnAndItsNextAlarmArmedBesideAnEventWithoutReminder() {
        // Written on the insert thread; join() makes the value visible here.
        var rowId = 0L
        val insert = Thread {
            // lunch has a null reminder time, so it must produce neither a notification nor an
            // alarm.
            CalendarEventLocalDataSourceImpl(db.getEventDao()).insertEvent(CalendarEvent(0, "lunch", "no reminder",
                start.toLocalTime(), start.toLocalTime().plusHours(1), null, EventRepeatType.Weekly, start, start.plusYears(1)))
            // getData() carries the new row id, which is later used as both the event id and the
            // notification id.
            rowId = CalendarEventLocalDataSourceImpl(db.getEventDao()).insertEvent(
                    CalendarEvent(0, "team sync", "weekly", start.toLocalTime(), start.toLocalTime().plusHours(1),
                        due, EventRepeatType.Weekly, start, start.plusYears(2000))
                ).getData()!!
        }
        insert.start(); insert.join()
        val id = rowId.toInt()

        val (notifications, alarms) = fire(id)

        // The notification id is the event id.
        val posted = notifications.activeNotifications.single { it.id == id }.notification
        assertEquals("team sync", posted.extras.getString("android.title"))
        assertEquals("reminder_notification_channel", posted.channelId)
        // One week after due: for example, a reminder due Monday at 09:44 is next due at 09:44 on
        // the following Monday.
        val next = due.plusWeeks(1)
        assertEquals(next.toMillis(), alarms.peekNextScheduledAlarm()!!.triggerAtTime)
        var stored: LocalDateTime? = null
        // The read runs on its own thread, as Room refuses main-thread queries.
        val t = Thread { stored = CalendarEventLocalDataSourceImpl(db.getEventDao()).getCalendarEventById(id).getData()!!.reminderTime }
        t.start(); t.join()
        assertEquals(next, stored)
    }

    @Test
    fun aSeriesEndedTheDayBeforeIsNeitherRemindedNorArmedBesideTheSeriesThatGoesOn() {
        // "This and upcoming" from today's occurrence: the old series ends yesterday, its reminder still at today's
        var newId = 0
        val insert = Thread {
            val source = CalendarEventLocalDataSourceImpl(db.getEventDao())
            source.insertEvent(CalendarEvent(0, "team sync", "weekly", start.toLocalTime(), start.toLocalTime().plusHours(1),
                due, EventRepeatType.Weekly, start.minusWeeks(3), start.toLocalDate().minusDays(1).atTime(23, 59, 59)))
            newId = source.insertEvent(CalendarEvent(0, "team sync v2", "weekly", start.toLocalTime(), start.toLocalTime().plusHours(1),
                due, EventRepeatType.Weekly, start, start.plusYears(2000))).getData()!!.toInt()
        }
        insert.start(); insert.join()

        val (notifications, alarms) = fire(newId)
        // fire returns as soon as the first notification appears, so this pause gives a stray
        // notification for the old series time to show up.
        Thread.sleep(300)

        assertEquals(listOf(newId), notifications.activeNotifications.map { it.id })
        val alarm = alarms.peekNextScheduledAlarm()!!
        // The one alarm armed is a week after due.
        assertEquals(due.plusWeeks(1).toMillis(), alarm.triggerAtTime)
        // The armed alarm's PendingIntent carries the continuing series' id.
        assertEquals(newId, shadowOf(alarm.operation).savedIntent.getIntExtra("EVENT_ID", -1))
    }
}
