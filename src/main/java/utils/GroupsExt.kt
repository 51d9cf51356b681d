package utils

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.graphics.ColorUtils
import app.launcher.drawer.GroupStoreProvider

/** The app groups of the process this context belongs to. */
fun from(context: Context): GroupStoreProvider = GroupStoreProvider

/** This colour, or black where it shows too faintly (under 3:1) on the theme's background. */
fun Int.contrastColor(context: Context): Int {
    val a = context.obtainStyledAttributes(intArrayOf(android.R.attr.colorBackground))
    val background = a.getColor(0, Color.WHITE)
    a.recycle()
    return if (ColorUtils.calculateContrast(this, ColorUtils.setAlphaComponent(background, 255)) < 3.0) Color.BLACK else this
}

var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }
