/*
 * Handles reminder broadcasts by building a fresh ReminderManager on each delivery and passing it
 * the event id from the intent. goAsync keeps the broadcast pending until ReminderManager invokes
 * the completion callback, so the work can continue after onReceive returns.
 */
package com.welrovan.android.calendarhome.presentation.reminders

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.calendar.data.CalendarRepository
import app.calendar.usecase.EventsByTimeUseCase
import app.calendar.usecase.GetCalendarEventByIdUseCase
import app.calendar.usecase.NextEventUseCase
import app.calendar.usecase.UpdateEventUseCase
import app.json.JsonAdapterType
import app.json.ServiceCreator
import app.module.DatabaseProvider
import calendar.data.CalendarEventLocalDataSourceImpl
import calendar.data.HolidayApi
import calendar.data.HolidayRemoteDataSource
import com.welrovan.android.calendarhome.data.database.CalendarDatabase
import kotlinx.coroutines.Dispatchers
import reminders.ReminderManager

/**
 * Receives the reminder alarms set by ReminderManager (action com.calendar.action.EVENT_REMINDER,
 * extra EVENT_ID) and lets it post the notification and arm the next alarm. The dismiss broadcast
 * (ACTION_REMINDER_DISMISS) needs nothing more: the notification is already gone.
 */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Any other action returns before goAsync, so no pending result is opened that would need
        // finishing.
        if (intent.action != "com.calendar.action.EVENT_REMINDER") return
        val pending = goAsync()
        // A missing EVENT_ID extra yields -1, which is passed on unchanged.
        reminderManager(context).processReminderTrigger(
            intent.getIntExtra("EVENT_ID", -1),
            context.applicationContext
        ) { pending.finish() }
    }

    /**
     * Builds the dependency graph by hand: a CalendarDatabase from DatabaseProvider, a
     * Moshi-backed holiday service, and one repository over the local and remote sources that all
     * four use cases share.
     */
    private fun reminderManager(context: Context): ReminderManager {
        val app = context.applicationContext as Application
        val database = DatabaseProvider(javax.inject.Provider { app }, 0).get() as CalendarDatabase
        // The base URL comes from the holiday.base_url system property when it is set, otherwise
        // from the fixed default.
        val holidayApi = ServiceCreator(
            System.getProperty("holiday.base_url") ?: "https://firebasestorage.googleapis.com/",
            HolidayApi::class.java,
            convertorType = JsonAdapterType.MOSHI
        ).createService()
        val repository = CalendarRepository(
            CalendarEventLocalDataSourceImpl(database.getEventDao()),
            HolidayRemoteDataSource(holidayApi)
        )
        return ReminderManager(
            EventsByTimeUseCase(repository),
            NextEventUseCase(repository),
            UpdateEventUseCase(repository, Dispatchers.IO),
            GetCalendarEventByIdUseCase(repository, Dispatchers.IO)
        )
    }
}
