package app.calendar.addevent

import app.calendar.usecase.UpdateEventLambda
import app.calendar.usecase.updateThisAndUpcomingRepeatEventCoroutine
import app.calendar.usecase.UpdateThisAppointmentInvoke
import app.datetime.toLocalDateTime
import app.parcel.RepeatChoice
import app.result.ApiResult
import calendar2.CalendarEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves edits to a repeating event according to the chosen scope, and asks the screen to close
 * and re-arms the next reminder only when that save reports success.
 */
class UpdateRepeatAppointmentCoroutine(
    private val viewModel: AddEditEventViewModel,
    private val repeatChoice: RepeatChoice
) {

    suspend operator fun invoke() {
        // The event is built once on IO, and whichever branch runs below saves that same event.
        val event: CalendarEvent =
            withContext(Dispatchers.IO) {
                calendarEventForUpdate(viewModel, repeatChoice)
            }
        // This local start date-time is passed only to the ThisOnly update.
        val localEventDate = viewModel.startTimeMillis.toLocalDateTime()
        viewModel.originalEvent.toString()
        event.toString()
        localEventDate.toString()
        val isSaved = when (repeatChoice) {
            // Only ApiResult.SuccessResult counts as saved, and any other result leaves the screen
            // open.
            RepeatChoice.All -> withContext(
                viewModel.updateEventUseCase.dispatcher) {
                UpdateEventLambda(
                    event,
                    viewModel.updateEventUseCase
                )()
            } is ApiResult.SuccessResult
            // With no original event nothing is sent and the result is false. ThisAndUpcoming
            // below works the same way.
            RepeatChoice.ThisOnly -> viewModel.originalEvent?.let {
                val newEndData = viewModel.endTimeMillis.toLocalDateTime()
                withContext(
                    viewModel.updateThisAppointmentUseCase.ioDispatcher) {
                    UpdateThisAppointmentInvoke(
                        localEventDate,
                        newEndData,
                        it,
                        viewModel.updateThisAppointmentUseCase,
                        event
                    ).run { invoke() }
                }
            } ?: false
            RepeatChoice.ThisAndUpcoming -> viewModel.originalEvent?.let {
                val newEndData = viewModel.endTimeMillis.toLocalDateTime()
                withContext(
                    viewModel.updateThisAndUpcomingRepeatEventUseCase.dispatcher) {
                    updateThisAndUpcomingRepeatEventCoroutine(
                        newEndData,
                        it,
                        viewModel.updateThisAndUpcomingRepeatEventUseCase,
                        event
                    )
                }
            } ?: false
        }
        // A failed save leaves finishRequested unchanged and arms no reminder; a successful one
        // re-arms the next reminder from the stored rows, as the other save paths do.
        if (isSaved) {
            viewModel.finishRequested.value = true
            AddEditEventViewModel.reloadEvent(viewModel)
        }
    }

}
