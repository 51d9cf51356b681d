/*
 * Failure callback that only clears the view model's save-in-progress flag, without reloading the
 * event.
 */
package app.calendar.addevent

import app.result.ErrorModel2

class ErrorDismissLambda(
    private val viewModel: AddEditEventViewModel,
) : Function1<ErrorModel2, Unit> {
    override fun invoke(errorModel: ErrorModel2) {
        viewModel.saveInProgress.value = false
    }
}
