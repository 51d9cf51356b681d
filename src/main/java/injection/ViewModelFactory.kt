/*
 * The wallpaper screens' ViewModelProvider.Factory, holding what AppComponent passes it.
 */
package injection

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.wallpapers.domain.WallpapersUseCase
import app.wallpapers2.WallpapersViewModel

/** Makes the wallpaper screens' view model. */
class ViewModelFactory(
    private val appContext: Context,
    private val wallpapersUseCase: WallpapersUseCase,
    private val baseUrl: String,
    private val urlPath: String,
) : ViewModelProvider.Factory {
    /**
     * Builds a new WallpapersViewModel on every call, whatever modelClass is. Class.cast throws
     * ClassCastException when modelClass is not WallpapersViewModel or one of its supertypes.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.cast(WallpapersViewModel(appContext, wallpapersUseCase, baseUrl, urlPath))!!
}
