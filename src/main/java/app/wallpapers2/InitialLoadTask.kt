package app.wallpapers2

import kotlinx.coroutines.CoroutineScope
import remoteconfig.RemoteConfigStore
import kotlin.coroutines.Continuation

/**
 * Runs each time the wallpaper screen starts: asks for the app-open ad when remote config enables
 * it (the same switch the launcher reads for this ad).
 */
class InitialLoadTask(
    private val viewModel: WallpapersViewModel,
    continuation: Continuation<*>?,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (RemoteConfigStore.getBoolean("Platform_Wallpaper_AppOpenAd_Enable")) {
            viewModel.categoriesState.postValue(true)
        }
    }
}
