package wallpaper.ui

import app.launcher.ui.setGone
import app.launcher.ui.setVisible

/** Shows the categories screen's loader while loading; null counts as not loading. */
class AdModel(private val fragment: WallpaperHomeFragment) : (Boolean?) -> Unit {
    override fun invoke(isLoading: Boolean?) {
        val loader = fragment.binding.loader
        if (isLoading == true) loader.setVisible() else loader.setGone()
    }
}
