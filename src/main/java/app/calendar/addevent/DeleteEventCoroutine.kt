package app.calendar.addevent

import calendar2.CalendarEvent
import app.result.ApiResult
import app.result.ErrorModel2

// ── Kotlin function types used by AddEditEventViewModel ─────────────────────

internal suspend fun deleteEventCoroutine(
    viewModel: AddEditEventViewModel,
    eventToDelete: CalendarEvent,
) {
    // The use case result goes to ApiResult.handleResult with one success and one failure
    // callback.
    ApiResult.handleResult(
        app.calendar.usecase.DeleteCalendarEventInvoke(viewModel.deleteCalendarEventUseCase, eventToDelete)(),
        DeleteSuccessLambda(viewModel),
        DeleteFailureLambda(viewModel),
    )
}

/** Success callback for deleteEventCoroutine */
class DeleteSuccessLambda(
    private val viewModel: AddEditEventViewModel,
) : Function1<Int, Unit> {
    override fun invoke(rowsDeleted: Int) {
        // deleteInProgress is true only when at least one row was deleted; the event reloads
        // either way.
        viewModel.deleteInProgress.value = rowsDeleted > 0
        AddEditEventViewModel.reloadEvent(viewModel)
    }
}

/** Failure callback for deleteEventCoroutine */
class DeleteFailureLambda(
    private val viewModel: AddEditEventViewModel,
) : Function1<ErrorModel2, Unit> {
    override fun invoke(errorModel: ErrorModel2) {
        // Failure sets deleteInProgress to false and does not reload the event.
        viewModel.deleteInProgress.value = false
    }
}
