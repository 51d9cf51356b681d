/*
 * Callback that sets the view model's save-in-progress flag when its argument is positive, then
 * reloads the event.
 */
package app.calendar.addevent

// ── Kotlin function types used by AddEditEventViewModel ─────────────────────

class AllDayToggleLambda(
    private val viewModel: AddEditEventViewModel,
) : Function1<Long, Unit> {
    override fun invoke(isAllDay: Long) {
        // Zero or a negative value clears the flag.
        viewModel.saveInProgress.value = isAllDay > 0
        AddEditEventViewModel.reloadEvent(viewModel)
    }
}
