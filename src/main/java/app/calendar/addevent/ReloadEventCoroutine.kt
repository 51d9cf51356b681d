package app.calendar.addevent

import app.calendar.usecase.ScheduleNextEventLambda

/** After an event is added, changed or deleted: arms the alarm of the next reminder anew. */
class ReloadEventCoroutine(private val viewModel: AddEditEventViewModel) {
    suspend operator fun invoke() {
        ScheduleNextEventLambda(viewModel.scheduleNextEventUseCase)()
    }
}
