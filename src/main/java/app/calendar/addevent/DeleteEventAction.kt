package app.calendar.addevent

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The form's delete button: deletes the event being edited. */
class DeleteEventAction(private val viewModel: AddEditEventViewModel, completion: Continuation<*>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.originalEvent?.let { deleteEventCoroutine(viewModel, it) }
    }
}
