package app.calendar.addevent

import app.datetime.convertCalendarToLocalDateTime
import app.result.ApiResult
import calendar2.CalendarEvent

private suspend fun deleteAppointmentCoroutine(viewModel: AddEditEventViewModel, itemCalendarEvent: CalendarEvent?) {
    // A null event returns early, so no delete runs and deleteInProgress keeps its value.
    if (itemCalendarEvent == null) return
    val result =
        viewModel.deleteThisAppointmentUseCase(itemCalendarEvent, viewModel.selectedDate.convertCalendarToLocalDateTime())
    // Same flag rule as the upcoming delete.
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
