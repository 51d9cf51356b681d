/*
 * Handles a fired reminder alarm and arms the next one. processReminderTrigger runs on a
 * background scope: it loads the triggered event, takes the events the time lookup returns for
 * that reminder time, and posts one ongoing notification per event. It then moves each event's
 * reminder to its next recurrence, finds the next event and hands it to scheduleAlarm.
 * scheduleAlarm turns an event's reminder time into an AlarmManager broadcast to AlarmReceiver,
 * keyed by the event id.
 */
package reminders

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import calendar2.CalendarEvent

import com.android.launcher3.R
import com.welrovan.android.calendarhome.presentation.reminders.AlarmReceiver

import app.datetime.formatTime
import app.datetime.nextRecurrence
import app.datetime.toMillis

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import logging.LogSink

import calendar.model.EventNotificationUIState

import notification.getNotificationManager

import app.calendar.usecase.EventsByTimeLambda
import app.calendar.usecase.EventsByTimeUseCase
import app.calendar.usecase.GetCalendarEventByIdInvoke
import app.calendar.usecase.GetCalendarEventByIdUseCase
import app.calendar.usecase.NextEventLambda
import app.calendar.usecase.NextEventUseCase
import app.calendar.usecase.UpdateEventLambda
import app.calendar.usecase.UpdateEventUseCase

/**
 * The code below uses the four use cases to load one event by id, list events by reminder time,
 * save an updated event and find the next event to alarm; each call runs on the dispatcher its use
 * case exposes.
 */
class ReminderManager(
    private val reminderStore: EventsByTimeUseCase,
    private val eventStore: NextEventUseCase,
    val reminderTimeStore: UpdateEventUseCase,
    val scheduler: GetCalendarEventByIdUseCase,
) {
    /**
     * Reminder processing runs on the IO dispatcher with LogSink's context; each
     * processReminderTrigger call launches its own coroutine here, so overlapping triggers run
     * concurrently.
     */
    private val scope: CoroutineScope = CoroutineScope(LogSink.context() + Dispatchers.IO)

    private val externalCalendarScope: CoroutineScope = CoroutineScope(LogSink.context() + Dispatchers.Main)

    /**
     * Shows a notification for every event due at the triggered event's reminder time,
     * moves each of them to its next recurrence and schedules the next alarm.
     * [onComplete] is always called, also on failure.
     */
    fun processReminderTrigger(
        eventId: Int,
        appContext: Context,
        onComplete: () -> Unit,
    ) {
        scope.launch {
            try {
                val event =
                    withContext(scheduler.defaultDispatcher) {
                        GetCalendarEventByIdInvoke(eventId, scheduler)()
                    }.getData()

                val ts = event?.reminderTime
                ts.toString()
                // With no event for the id, or no reminder time on it, the coroutine ends here:
                // only onComplete runs, and no next alarm is scheduled.
                if (ts == null) {
                    return@launch
                }

                val events =
                    withContext(reminderStore.dispatcher) {
                        EventsByTimeLambda(reminderStore, ts)()
                    }.getData()

                // Null data counts as no events, and the next alarm is still scheduled. An event
                // whose reminder falls after its end (a series ended by an edit) is not reminded.
                val eventsList = events.orEmpty().filter { it.reminderTime?.toLocalDate()?.isAfter(it.eventTerminationDate.toLocalDate()) != true }
                // The filter keeps events with no reminder time, since the comparison then gives
                // null, not true. Each notification is built in a child coroutine, while the
                // reminder update below runs in the loop itself, so the loop does not wait for the
                // post.
                eventsList.forEach { event ->
                    launch {
                        val timeStr =
                            "${event.startTime.formatTime("hh:mm a")} - ${event.endTime.formatTime("hh:mm a")}"
                        val eventNotificationData =
                            EventNotificationUIState(
                                eventId = event.eventId,
                                eventName = event.eventName,
                                timeStr = timeStr,
                            )
                        val context = appContext
                        val mainPendingIntent =
                            Intent(Intent.ACTION_VIEW).apply {
                                data =
                                    Uri
                                        .Builder()
                                        .scheme("calendarhome")
                                        .authority("minusone")
                                        .build()
                                putExtra("show_sidebar_direct", true)
                                putExtra("eventsrc", "event_reminder_notification")
                                putExtra("event_id", eventNotificationData.eventId)
                                putExtra("widget_type", eventNotificationData.eventId)
                            }.let { intent ->
                                PendingIntent.getActivity(
                                    context,
                                    eventNotificationData.eventId,
                                    intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                                )
                            }

                        // Removing the notification broadcasts ACTION_REMINDER_DISMISS with the
                        // whole UI state to AlarmReceiver; sharing the request code with the
                        // content intent does not clash, because activity and broadcast
                        // PendingIntents are distinct.
                        val dismissIntent =
                            Intent(context, AlarmReceiver::class.java).apply {
                                action = "ACTION_REMINDER_DISMISS"
                                putExtra("EVENT_DATA", eventNotificationData)
                            }
                        val dismissPendingIntent =
                            PendingIntent.getBroadcast(
                                context,
                                eventNotificationData.eventId,
                                dismissIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                            )

                        // Alarm-category, high-priority notification on
                        // reminder_notification_channel; it is ongoing and not auto-cancelled, so
                        // a tap leaves it in place.
                        val notification =
                            NotificationCompat
                                .Builder(context, "reminder_notification_channel")
                                .setCategory(NotificationCompat.CATEGORY_ALARM)
                                .setPriority(NotificationCompat.PRIORITY_HIGH)
                                .setContentTitle(eventNotificationData.eventName)
                                .setContentText(eventNotificationData.timeStr)
                                .setColor(ContextCompat.getColor(context, R.color.flavour_brand_color))
                                .setDeleteIntent(dismissPendingIntent)
                                .setContentIntent(mainPendingIntent)
                                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                                .setSmallIcon(R.drawable.ic_notification)
                                .setAutoCancel(false)
                                .setOngoing(true)
                                .setShowWhen(false)
                                .build()

                        try {
                            // Using the event id as the notification id replaces an earlier
                            // reminder for the same event instead of stacking a second one; a null
                            // manager skips the post.
                            getNotificationManager(context)
                                ?.notify(eventNotificationData.eventId, notification)
                        } catch (e: Exception) {
                        }
                    }

                    // The stored reminder time is replaced by the one nextRecurrence derives from
                    // the current time and the repeat type, so the reminder just shown is not left
                    // on the event.
                    val newTs =
                        nextRecurrence(
                            event.reminderTime,
                            event.repeatType,
                        )

                    val updatedEvent =
                        event.copy(
                            reminderTime = newTs,
                        )

                    // Each update is awaited inside the loop, so every reminder time is saved
                    // before scheduleNextAlarm looks for the next event.
                    withContext(reminderTimeStore.dispatcher) {
                        UpdateEventLambda(
                            updatedEvent,
                            reminderTimeStore,
                        )()
                    }
                }

                scheduleNextAlarm(appContext)
            } finally {
                onComplete()
            }
        }
    }

    /**
     * Asks the next-event use case for the event to alarm next and arms it; when there is none, no
     * alarm is set.
     */
    private suspend fun scheduleNextAlarm(context: Context) {
        val nextEvent =
            withContext(eventStore.dispatcher) {
                NextEventLambda(eventStore)()
            }
        if (nextEvent != null) {
            scheduleAlarm(context, nextEvent)
        }
    }

    /**
     * Returns false when the alarm service is unavailable, the event has no reminder time, no
     * PendingIntent is created or any step throws; it returns true only after the alarm call
     * returns.
     */
    fun scheduleAlarm(
        context: Context,
        event: CalendarEvent,
    ): Boolean {
        val eventId = event.eventId

        val alarmManager = try {
            context.applicationContext.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        } catch (e: Exception) {
            e.message
            null
        } ?: return false

        val timestamp = event.reminderTime ?: return false

        try {
            val triggerTime = timestamp.toMillis()

            val intent =
                Intent(context.applicationContext, AlarmReceiver::class.java).apply {
                    action = "com.calendar.action.EVENT_REMINDER"
                    putExtra("EVENT_ID", eventId)
                }

            // With the event id as the request code, FLAG_CANCEL_CURRENT drops any matching
            // PendingIntent first, so rescheduling one event leaves a single live alarm intent
            // carrying the current EVENT_ID.
            val pendingIntent =
                PendingIntent.getBroadcast(
                    context,
                    eventId,
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )

            if (pendingIntent == null) {
                return false
            }

            // Exact alarms need a permission from API 31 on; fall back to inexact ones without it.
            val canUseExact =
                if (Build.VERSION.SDK_INT >= 31) {
                    alarmManager.canScheduleExactAlarms()
                } else {
                    true
                }

            // RTC_WAKEUP reads the trigger as wall-clock milliseconds and wakes the device; both
            // AllowWhileIdle calls still fire in Doze, and the inexact one may be delayed by the
            // system.
            if (canUseExact) {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerTime,
                    pendingIntent,
                )
            } else {
                alarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerTime,
                    pendingIntent,
                )
            }

            timestamp.toLocalTime().toString()
            return true
        } catch (e: Exception) {
            e.message
            return false
        }
    }
}
