/*
 * Fetches a calendar event by id and hands a successful result to loadEventDetails on the main
 * dispatcher. The class wraps this fetch as a suspend CoroutineScope block that the add/edit
 * screen can launch.
 */
package app.calendar.addevent

import androidx.lifecycle.viewModelScope
import app.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private suspend fun loadEventById(viewModel: AddEditEventViewModel, id: Int) {
    // The use case is called in the caller's coroutine context with no dispatcher switch.
    val resultWrapper = app.calendar.usecase.GetCalendarEventByIdInvoke(id, viewModel.getCalendarEventByIdUseCase)()
    ApiResult.handleResult(
        resultWrapper,
        onSuccess = {
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                // loadEventDetails writes view model fields and UI state, so it is launched on
                // Dispatchers.Main within viewModelScope.
                loadEventDetails(viewModel, it)
            }
        },
        onError = {

        }
    )
}

/** The load that the add/edit screen launches for an existing event id. */
class LoadEventByIdCoroutine(
    private val viewModel: AddEditEventViewModel,
    private val id: Int,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend kotlinx.coroutines.CoroutineScope.() -> Unit {
    /**
     * Each invocation runs a fresh fetch for the stored id.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = loadEventById(viewModel, id)
}
