package ch.android.launcher.iconpack

import android.graphics.drawable.Drawable

/** The layers an icon is composed of (BadgedIconRenderer). */
class Handshake {
    /** One layer source: its drawables, used only when enabled. */
    class Entry(private val enabled: Boolean, private val drawables: List<Drawable>) {
        fun isEnabled() = enabled
        fun drawableCount() = drawables.size
        fun getDrawable(index: Int) = drawables[index]
    }
}
