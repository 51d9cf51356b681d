/*
 * A function object that passes each reported error type on to the categories screen's error view.
 */
package wallpaper.ui

import app.wallpapers.state.ErrorType

/** Shows the categories screen's error. */
class AdCallback(private val fragment: WallpaperHomeFragment) : (ErrorType) -> Unit {
    override fun invoke(errorType: ErrorType) {
        fragment.binding.errorScreenView.showError(errorType)
    }
}
