package calendar.model

/**
 * The month banner row, showing the image [imageResId].
 */
data class MonthDemarcationUiState(val imageResId: Int) : DayViewUiState()
