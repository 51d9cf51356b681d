package app.calendar.addevent

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The form's save button: asks the screen to check the form and, when it passes, submit it. */
class SaveEventAction(private val viewModel: AddEditEventViewModel, completion: Continuation<*>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventChannel.emit(Unit)
    }
}
