package app.calendar.addevent

import app.datetime.convertCalendarToLocalDateTime
import app.result.ApiResult
import calendar2.CalendarEvent

private suspend fun deleteUpcomingAppointmentCoroutine(
    viewModel: AddEditEventViewModel,
    event: CalendarEvent
) {
    val result = viewModel.deleteThisAndUpcomingUseCase(event, viewModel.selectedDate.convertCalendarToLocalDateTime())
    // On success the flag becomes true only when the returned count is positive; any error also
    // sets it true.
    ApiResult.handleResult(
        result,
        onSuccess = {
            viewModel.deleteInProgress.value = it > 0
            viewModel.reloadEvent()
        },
        onError = {
            viewModel.deleteInProgress.value = true
        }
    )
}
