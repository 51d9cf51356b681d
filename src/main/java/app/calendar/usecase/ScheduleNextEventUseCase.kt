package app.calendar.usecase

import android.content.Context
import reminders.ReminderManager

/**
 * Dependencies of ScheduleNextEventLambda: it finds the next future reminder through
 * nextEventUseCase and arms its alarm through reminderManager.
 */
class ScheduleNextEventUseCase(
    val context: Context,
    val nextEventUseCase: NextEventUseCase,
    val reminderManager: ReminderManager
)
