/*
 * Finds a wallpaper picker to launch. It first looks for a system activity that handles
 * ACTION_SET_WALLPAPER and has the customization picker's class name. Failing that, it uses the
 * package named by a string resource, if that name is set and the app is enabled. The flag records
 * whether the styles-and-wallpapers picker was found, and a null activity name means only the
 * package is known.
 */
package app.launcher.meta

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import com.android.launcher3.R
import com.android.launcher3.util.PackageManagerHelper

data class WallpaperActivityInfo(
    val packageName: String,
    val activityName: String?,
    val isStylesWallpapers: Boolean
) {
    companion object {
        fun findWallpaperActivity(context: Context): WallpaperActivityInfo? {
            val pm = context.packageManager
            val intent = Intent(Intent.ACTION_SET_WALLPAPER)
            // MATCH_SYSTEM_ONLY limits matches to activities from system apps.
            val resultInfo = pm.queryIntentActivities(intent, PackageManager.MATCH_SYSTEM_ONLY)
            for (info in resultInfo) {
                if (info.activityInfo.name == "com.android.customization.picker.CustomizationPickerActivity") {
                    return WallpaperActivityInfo(
                        packageName = info.activityInfo.packageName,
                        activityName = info.activityInfo.name,
                        isStylesWallpapers = true
                    )
                }
            }

            val wallpaperPickerPackageName =
                context.getString(R.string.wallpaper_picker_package)
            if (!TextUtils.isEmpty(wallpaperPickerPackageName)
                && PackageManagerHelper.isAppEnabled(pm, wallpaperPickerPackageName, 0)
            ) {
                return WallpaperActivityInfo(
                    packageName = wallpaperPickerPackageName,
                    activityName = null,
                    isStylesWallpapers = false
                )
            }
            // Null when neither the system query nor the configured package yields a picker.
            return null
        }
    }
}
