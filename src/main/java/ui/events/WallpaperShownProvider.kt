/*
 * On each invoke, reports whether the activity's theme sets windowShowWallpaper, defaulting to
 * false when the attribute is unset.
 */
package ui.events

import android.content.Context
import android.content.res.TypedArray
import ch.android.launcher.settings.ui.SettingsBaseActivity

class WallpaperShownProvider(activity: SettingsBaseActivity) : () -> Boolean?


{
    val context: Context = activity

    override fun invoke(): Boolean? {
        val array: TypedArray = context.obtainStyledAttributes(intArrayOf(android.R.attr.windowShowWallpaper))
        val shown = array.getBoolean(0, false)
        // The array is recycled only after the value has been read, and it must not be used
        // afterwards.
        array.recycle()
        return shown
    }
}
