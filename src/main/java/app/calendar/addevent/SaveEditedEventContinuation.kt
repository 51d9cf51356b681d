/*
 * Runs as a coroutine body that rebuilds the event from the form's values under the same id. It
 * writes the event through the update use case on that use case's dispatcher, then flags the
 * screen to finish and re-arms the next reminder.
 */
package app.calendar.addevent

import app.calendar.usecase.UpdateEventLambda
import app.events2.EventRepeatType
import calendar2.CalendarEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import java.time.LocalDateTime
import java.time.LocalTime
import kotlin.coroutines.Continuation

/** Saves the edited form over the stored event, then asks the screen to close and re-arms the next reminder. */
class SaveEditedEventContinuation(
    private val eventId: Int,
    private val title: String,
    private val description: String,
    private val startTime: LocalTime,
    private val endTime: LocalTime,
    private val viewModel: AddEditEventViewModel,
    private val startDateTime: LocalDateTime,
    private val reminderMinutes: Int,
    private val repeatType: EventRepeatType,
    private val creationDate: LocalDateTime,
    private val terminationDate: LocalDateTime,
    completion: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The reminder time is derived by computeReminderTime from the start date, the start time
        // and the reminder minutes.
        val event = CalendarEvent(
            eventId, title, description, startTime, endTime,
            AddEditEventViewModel.computeReminderTime(startDateTime, startTime, reminderMinutes),
            repeatType, creationDate, terminationDate.plusYears(2000L)
        )
        // withContext suspends until the write returns, so finishRequested is set only after the
        // update.
        withContext(viewModel.updateEventUseCase.dispatcher) { UpdateEventLambda(event, viewModel.updateEventUseCase)() }
        viewModel.finishRequested.value = true
        // Re-arming comes last, after the edited reminder time has been written.
        AddEditEventViewModel.reloadEvent(viewModel)
    }
}
