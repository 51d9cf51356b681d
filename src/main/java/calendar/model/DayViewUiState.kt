package calendar.model

/**
 * A row of the day-by-day list: a [DayViewItemDayUIState] or a [MonthDemarcationUiState].
 */
sealed class DayViewUiState
