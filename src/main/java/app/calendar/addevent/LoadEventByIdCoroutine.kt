package app.calendar.addevent

import androidx.lifecycle.viewModelScope
import app.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private suspend fun loadEventById(viewModel: AddEditEventViewModel, id: Int) {
    val resultWrapper = viewModel.getEventByIdUseCase(id)
    ApiResult.handleResult(
        resultWrapper,
        onSuccess = {
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                loadEventDetails(viewModel, it)
            }
        },
        onError = {

        }
    )
}
