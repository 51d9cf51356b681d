package com.android.launcher3.icons

import android.graphics.Bitmap

/** An icon bitmap and its dominant colour (0 until known). */
class BitmapInfo @JvmOverloads constructor(@JvmField val icon: Bitmap, @JvmField val color: Int = 0)
