package app.calendar.addevent

import app.datetime.toCalendarLocalDateTime
import app.calendar.usecase.DeleteThisAndUpcomingInvoke
import kotlinx.coroutines.withContext
import app.result.ApiResult
import calendar2.CalendarEvent

internal suspend fun deleteUpcomingAppointmentCoroutine(
    viewModel: AddEditEventViewModel,
    event: CalendarEvent
) {
    val result = withContext(viewModel.deleteThisAndUpcomingAppointmentsUseCase.ioDispatcher) { DeleteThisAndUpcomingInvoke(event, viewModel.deleteThisAndUpcomingAppointmentsUseCase, viewModel.startTimeMillis.toCalendarLocalDateTime()).run { invoke() } }
    // On success the flag becomes true only when the returned count is positive; an error sets it
    // false.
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
