/*
 * Runs as a daily WorkManager job that downloads a zipped wallpaper set named in remote config. It
 * unpacks the set into internal storage and records its folder name and version in the
 * shared-preferences store. The first time it succeeds it also adds a wallpaper shortcut to the
 * launcher. runAt schedules the job, and safeDoWork compares the stored version with the
 * configured one. The callback-based HttpFetcher is bridged into a suspend result through a
 * cancellable continuation.
 */
package com.android.launcher3.wallpaper

import android.content.Context
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.fetch.HttpFetcher
import app.fetch.StreamCallback
import app.fetch.StreamSource
import app.launcher.ui.SharedPreferencesDataStore
import com.welrovan.android.base.BaseLauncherWorker
import com.android.launcher3.Launcher
import com.android.launcher3.R
import com.android.launcher3.util.DecompressUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import launcher.LauncherHelper
import remoteconfig.RemoteConfigStore
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import streams.StreamUtils

class WallpaperDownloadWorker(context: Context, workParams: WorkerParameters) :
    BaseLauncherWorker(context, workParams) {
    private val context: Context get() = applicationContext

    /**
     * Null or empty names are skipped; otherwise the named file in the app's private files
     * directory is deleted.
     */
    private fun removeOldData(path: String?) {
        if (path.isNullOrEmpty()) {
            return
        }
        context.deleteFile(path)
    }

    @Throws(IOException::class)
    private fun writeToFile(fileName: String, `is`: InputStream) {
        // use closes the output stream and the input is closed explicitly after copying, so both
        // are released on success.
        context.openFileOutput(fileName, Context.MODE_PRIVATE).use { os ->
            StreamUtils.copy(`is`, os, false)
            `is`.close()
        }
    }

    override suspend fun safeDoWork(): Result {
        val dataStore =
            LauncherHelper.getInstance(context).delegate as SharedPreferencesDataStore
        val confVersionCode = dataStore.getInt("wallpaper_version_code", 0)
        val strWallpaperConfig = RemoteConfigStore.getString("wallpaper_url_config")
        val config: WallpaperConfig? = Gson().fromJson<WallpaperConfig?>(
            strWallpaperConfig,
            WallpaperConfig::class.java
        )
        // Gson returns null for empty input, and in that case nothing is downloaded. An update
        // runs only when the configured version is above 1 and above the stored one, and a folder
        // name is set: stored 3 with config 4 proceeds, config 3 returns success.
        if (config == null || 1 >= config.version || confVersionCode >= config.version || config.fileName == null) {
            return Result.success()
        }

        // A config that is otherwise valid but has no URL is retried, not treated as done.
        if (TextUtils.isEmpty(config.fileUrl)) {
            return Result.retry()
        }
        // Version 4 gives the temporary archive name "4_wallpaper.zip".
        val newFileName = config.version.toString() + "_wallpaper.zip"
        // fromHtml unescapes HTML entities, e.g. "&amp;" in the configured URL becomes "&".
        val uri = android.text.Html.fromHtml(config.fileUrl)
        val url = uri.toString()
        if (url.isEmpty()) {
            return Result.success()
        }
        // write to internal storage with [name] as: [version]_wallpaper.zip
        return suspendCancellableCoroutine { continuation ->
            HttpFetcher.fetchUrl(
                url,
                object : StreamCallback {
                    public override fun onError(e: Throwable) {
                        // The isActive checks stop a continuation that was cancelled or already
                        // resumed from being resumed again.
                        if (continuation.isActive) {
                            continuation.resume(Result.retry())
                        }
                    }

                    @Throws(IOException::class)
                    public override fun onSuccess(value: StreamSource?) {
                        val stream = value?.openStream()
                        // A missing source or stream counts as a transient failure and is retried.
                        if (stream == null) {
                            if (continuation.isActive) {
                                continuation.resume(Result.retry())
                            }
                            return
                        }
                        try {
                            writeToFile(newFileName, stream)
                        } catch (e: IOException) {
                            if (continuation.isActive) {
                                continuation.resume(Result.retry())
                            }
                            return
                        }
                        val dataStore =
                            LauncherHelper.getInstance(context).delegate as SharedPreferencesDataStore
                        val oldFilePath =
                            dataStore.getString("wallpaper_path", "")
                        // unzip newly wallpaper to some folder
                        val `is` = context.openFileInput(newFileName)
                        val path = context.filesDir.absolutePath
                        // The archive is unpacked into the root of the app's files directory; the
                        // configured folder name is what gets stored as the path.
                        DecompressUtils.unzip(`is`, path)
                        // save new data path and version
                        dataStore.putString("wallpaper_path", config.fileName)
                        dataStore.putInt("wallpaper_version_code", config.version)
                        // remove old data
                        removeOldData(newFileName)
                        removeOldData(oldFilePath) // maybe null
                        // create daily wallpaper shortcut
                        if (!dataStore.getBoolean("wallpaper_shortcut_created", false)) {
                            // The flag is written before the launcher is checked, so this block
                            // runs at most once per stored preference.
                            dataStore.putBoolean("wallpaper_shortcut_created", true)
                            val shortcut = Intent()
                            val cls: String? = WallpaperActivity::class.java.canonicalName
                            val cn = ComponentName(
                                context.packageName,
                                cls!!
                            )
                            shortcut.setComponent(cn)
                            var name = "Wallpaper"
                            val info: android.content.pm.ActivityInfo?
                            try {
                                info =
                                    context.getPackageManager()
                                        .getActivityInfo(cn, 0)
                                // The label comes from the manifest's non-localized label when
                                // present, otherwise it stays "Wallpaper".
                                name = info.nonLocalizedLabel?.toString() ?: name
                            } catch (_: PackageManager.NameNotFoundException) {
                            }
                            val bitmap = BitmapFactory.decodeResource(
                                context.getResources(),
                                R.drawable.wallpaper_widget_preview
                            )

                            if (Launcher.getLauncher(context) != null) {
                                shortcut.putExtra("icon_padding", 12)
                                // The shortcut uses a fixed ID, asks for 12 of icon padding and is
                                // ranked Int.MAX_VALUE.
                                Launcher.getLauncher(context).addShortCutWithRank(
                                    shortcut, name, bitmap, WALLPAPER_SHORTCUT_ID,
                                    false, Int.MAX_VALUE
                                )
                            }
                        }
                        if (continuation.isActive) {
                            continuation.resume(Result.success())
                        }
                    }
                })
        }
    }

    @Keep
    class WallpaperConfig {
        @SerializedName("version")
        var version: Int = 0

        @SerializedName("file_url")
        var fileUrl: String? = null

        @SerializedName("unzip_folder_name")
        var fileName: String? = null
    }

    companion object {
        private val TAG: String = WallpaperDownloadWorker::class.java.getSimpleName()
        const val WALLPAPER_SHORTCUT_ID: Long = 123422121L

        @JvmStatic
        fun runAt(applicationContext: Context, hour: Int) {
            val constraints =
                Constraints.Builder().setRequiresBatteryNotLow(true)
                    .setRequiredNetworkType(androidx.work.NetworkType.CONNECTED).build()

            val downloadWorkRequest =
                PeriodicWorkRequest.Builder(
                    WallpaperDownloadWorker::class.java, 24, TimeUnit.HOURS
                ).setInitialDelay(hour.toLong(), TimeUnit.MINUTES)
                    .setConstraints(constraints)
                    .build()

            // The unique name with KEEP leaves an already-scheduled job in place, and the new
            // request is dropped.
            WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork(
                TAG,
                ExistingPeriodicWorkPolicy.KEEP,
                downloadWorkRequest
            )
        }
    }
}
