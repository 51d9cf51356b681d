package app.wallpapers2

import android.app.WallpaperManager
import android.graphics.Bitmap
import com.welrovan.android.wallpapers.data.models.WpRawCategory
import kotlinx.coroutines.CoroutineScope
import lock.LauncherTarget
import kotlin.coroutines.Continuation

/**
 * Sets the loaded bitmap as the wallpaper of the chosen target (home, lock, or both), then clears
 * the loading flag, whether or not that worked. A failure is not reported further. The category
 * is the applied wallpaper's, as the detail screen passes it.
 */
class ApplyWallpaperCoroutine(
    private val target: LauncherTarget,
    private val wallpaperManager: WallpaperManager,
    private val bitmap: Bitmap,
    private val viewModel: WallpapersViewModel,
    private val category: WpRawCategory,
    continuation: Continuation<*>?,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val which = when (target) {
            LauncherTarget.HOME -> WallpaperManager.FLAG_SYSTEM
            LauncherTarget.LOCK -> WallpaperManager.FLAG_LOCK
            else -> WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
        }
        try {
            wallpaperManager.setBitmap(bitmap, null, true, which)
        } catch (e: Exception) {
        } finally {
            viewModel.isLoading.postValue(false)
        }
    }
}
