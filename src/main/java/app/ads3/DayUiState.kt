package app.ads3

/**
 * The screen that hosts an ad container, told when its ad opens or fails to load.
 */
interface DayUiState {
    fun onAdOpened()
    fun onAdFailed()
}
