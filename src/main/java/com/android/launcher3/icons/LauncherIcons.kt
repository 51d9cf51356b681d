package com.android.launcher3.icons

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.UserHandle

/** Draws icons as the launcher shows them, at the device's icon size. */
class LauncherIcons private constructor(private val context: Context) {

    /** The icon drawn on a bitmap of the launcher's icon size (the user's badge is the platform's). */
    fun createBadgedIconBitmap(icon: Drawable, user: UserHandle?, iconAppTargetSdk: Int, shrinkNonAdaptiveIcons: Boolean): BitmapInfo {
        val size = Math.max(1, (com.android.launcher3.LauncherAppState.getInstance(context).invariantDeviceProfile.iconSize * context.resources.displayMetrics.density).toInt())
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val badged = if (user != null) context.packageManager.getUserBadgedIcon(icon, user) else icon
        badged.setBounds(0, 0, size, size)
        badged.draw(Canvas(bitmap))
        return BitmapInfo(bitmap)
    }

    companion object {
        @JvmStatic
        fun obtain(context: Context) = LauncherIcons(context)
    }
}
