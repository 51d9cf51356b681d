package com.android.launcher3.util

import android.app.WallpaperManager
import android.content.Context
import app.launcher.ui.SharedPreferencesDataStore
import launcher.LauncherHelper
import java.io.File
import java.io.InputStream

/** The daily wallpapers: the images WallpaperDownloadWorker unzipped into files/<wallpaper_path>. */
object DailyWallpaperUtils {
    /** The path of the next image of the folder, in name order, after the one given last ("" when there is none). */
    @JvmStatic
    fun getNextWallpaperBitmap(context: Context): String {
        val store = LauncherHelper.getInstance(context).delegate as SharedPreferencesDataStore
        val folder = store.getString("wallpaper_path", "")
        if (folder.isNullOrEmpty()) return ""
        val images = File(context.filesDir, folder).listFiles()?.filter { it.isFile }?.sortedBy { it.name }
        if (images.isNullOrEmpty()) return ""
        val next = (store.getInt("wallpaper_index", -1) + 1) % images.size
        store.putInt("wallpaper_index", next)
        return images[next].absolutePath
    }

    /** Makes the image read from [input] the home-screen wallpaper. */
    @JvmStatic
    fun setWallpaperBitmap(context: Context, input: InputStream) {
        input.use { WallpaperManager.getInstance(context).setStream(it) }
    }
}
