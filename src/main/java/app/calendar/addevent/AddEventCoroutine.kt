package app.calendar.addevent

import app.datetime.millisToLocalDateTime

internal suspend fun addEventCoroutine(viewModel: AddEditEventViewModel) {
    // The click is tracked before saving, so it is recorded whatever the save outcome.
    viewModel.trackEvent("minusone_event_creation_create_click")
    val startDateTime = millisToLocalDateTime(viewModel.startTimeMillis)
    // The start date-time is also passed as start date and repeat end date
    viewModel.saveEvent(
        title = viewModel.titleField.get() ?: "",
        description = viewModel.descriptionField.get() ?: "",
        start = startDateTime,
        startTime = viewModel.selectedStartTime,
        endTime = viewModel.selectedEndTime,
        reminder = viewModel.reminderMinutes,
        repeatOption = viewModel.repeatOption,
        startDate = startDateTime,
        repeatEndDate = startDateTime
    )
}
