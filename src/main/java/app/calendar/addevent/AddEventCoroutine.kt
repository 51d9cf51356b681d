/*
 * Records a create click, then saves a new event through the view model from its current form
 * fields, with the start time converted to a local date-time.
 */
package app.calendar.addevent

import app.datetime.toLocalDateTime

internal suspend fun addEventCoroutine(viewModel: AddEditEventViewModel) {
    AddEditEventViewModel.trackEvent(viewModel, "minusone_event_creation_create_click")
    // A null title or description is saved as an empty string.
    val startDateTime = viewModel.startTimeMillis.toLocalDateTime()
    // The start date-time is also passed as start date and repeat end date
    AddEditEventViewModel.saveEvent(
        viewModel,
        viewModel.titleField.get() ?: "",
        viewModel.descriptionField.get() ?: "",
        startDateTime,
        viewModel.selectedStartTime,
        viewModel.selectedEndTime,
        viewModel.reminderMinutes,
        viewModel.repeatOption,
        startDateTime,
        startDateTime
    )
}
