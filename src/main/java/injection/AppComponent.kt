package injection

import android.content.Context
import app.json.ClientConfig
import app.json.JsonAdapterType
import app.json.ServiceCreator
import app.wallpapers.WallpapersRepository
import app.wallpapers.domain.WallpapersUseCase
import wallpaper.network.WallpaperCategoryApi

/**
 * The wallpaper screens' graph: the category API at the base URL, its repository and use case,
 * and the view-model factory. The base URL is the system property `wallpaper.base_url` when set.
 */
class AppComponent(context: Context) {
    val appContext: Context = context.applicationContext
    val baseUrl: String = System.getProperty("wallpaper.base_url") ?: "https://wallpapers.planner.example/"
    val urlPath = "categories.json"

    private val api: WallpaperCategoryApi =
        ServiceCreator(baseUrl, WallpaperCategoryApi::class.java, ClientConfig(), convertorType = JsonAdapterType.MOSHI)
            .createService()

    fun viewModelFactory() =
        ViewModelFactory(appContext, WallpapersUseCase(WallpapersRepository(appContext, api, urlPath)), baseUrl, urlPath)
}
