package app.calendar.addevent

import app.calendar.usecase.UpdateEventLambda
import app.calendar.usecase.UpdateThisAndUpcomingRepeatEventCoroutine
import app.calendar.usecase.UpdateThisAppointmentInvoke
import app.datetime.millisToLocalDateTime
import app.parcel.RepeatChoice
import app.result.ApiResult
import calendar2.CalendarEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves edits to a repeating event according to the chosen scope, and asks the screen to close
 * only when that save reports success.
 */
class UpdateRepeatAppointmentCoroutine(
    private val viewModel: AddEditEventViewModel,
    private val repeatChoice: RepeatChoice
) {

    suspend operator fun invoke() {
        // The event is built once on IO, and whichever branch runs below saves that same event.
        val event: CalendarEvent =
            withContext(Dispatchers.IO) {
                CalendarEventForUpdateCoroutine(viewModel, repeatChoice).invoke()
            }
        // This local start date-time is passed only to the ThisOnly update.
        val localEventDate = millisToLocalDateTime(viewModel.startTimeMillis)
        viewModel.originalEvent.toString()
        event.toString()
        localEventDate.toString()
        val isSaved = when (repeatChoice) {
            // Only ApiResult.SuccessResult counts as saved, and any other result leaves the screen
            // open.
            RepeatChoice.All -> withContext(
                viewModel.updateEventUseCase.dispatcher,
                UpdateEventLambda(
                    event,
                    viewModel.updateEventUseCase
                )
            ) is ApiResult.SuccessResult
            // With no original event nothing is sent and the result is false. ThisAndUpcoming
            // below works the same way.
            RepeatChoice.ThisOnly -> viewModel.originalEvent?.let {
                val newEndData = millisToLocalDateTime(viewModel.endTimeMillis)
                withContext(
                    viewModel.updateThisAppointmentUseCase.dispatcher,
                    UpdateThisAppointmentInvoke(
                        localEventDate,
                        newEndData,
                        it,
                        viewModel.updateThisAppointmentUseCase,
                        event
                    )
                )
            } ?: false
            RepeatChoice.ThisAndUpcoming -> viewModel.originalEvent?.let {
                val newEndData = millisToLocalDateTime(viewModel.endTimeMillis)
                withContext(
                    viewModel.updateThisAndUpcomingRepeatEventUseCase.dispatcher,
                    UpdateThisAndUpcomingRepeatEventCoroutine(
                        newEndData,
                        it,
                        viewModel.updateThisAndUpcomingRepeatEventUseCase,
                        event
                    )
                )
            } ?: false
        }
        // finishRequested is only ever raised here, so a failed save leaves it unchanged.
        if (isSaved)
            viewModel.finishRequested.value = true
    }

}
