/*
 * Deletes a single event occurrence off the main path and updates the view model's delete flag,
 * then reloads the event.
 */
package app.calendar.addevent

import app.datetime.toCalendarLocalDateTime
import app.calendar.usecase.DeleteThisAppointmentInvoke
import kotlinx.coroutines.withContext
import app.result.ApiResult
import calendar2.CalendarEvent

internal suspend fun deleteAppointmentCoroutine(viewModel: AddEditEventViewModel, itemCalendarEvent: CalendarEvent?) {
    // A null event returns before any use case call, leaving deleteInProgress unchanged.
    if (itemCalendarEvent == null) return
    // The use case runs on its own ioDispatcher and gets the screen's start time converted to a
    // calendar date-time.
    val result =
        withContext(viewModel.deleteThisAppointmentUseCase.ioDispatcher) { DeleteThisAppointmentInvoke(itemCalendarEvent, viewModel.deleteThisAppointmentUseCase, viewModel.startTimeMillis.toCalendarLocalDateTime()).run { invoke() } }
    // A returned count of 0 sets the flag false but still reloads; only an error skips the reload.
    ApiResult.handleResult(
        result,
        onSuccess = {
            viewModel.deleteInProgress.value = it > 0
            AddEditEventViewModel.reloadEvent(viewModel)

        },
        onError = {
            viewModel.deleteInProgress.value = false
        }
    )
}
