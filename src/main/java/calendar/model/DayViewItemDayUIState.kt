/*
 * Represents one day with its date flags and events, as one kind of DayViewUiState.
 */
package calendar.model

data class DayViewItemDayUIState(
    val date: String,
    val weekDay: String,
    val isToDay: Boolean,
    val isPastDay: Boolean,
    val month: Int,
    val year: Int,
    val dayOfMonth: Int,
    val events: List<DayViewEventUIState>
) : DayViewUiState()
