package com.android.launcher3.util

import android.view.Window
import androidx.core.view.WindowCompat

/** Gives the window's navigation bar dark buttons, for the light sheets drawn over it. */
fun applyLightNavigationBar(window: Window) {
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = true
}
