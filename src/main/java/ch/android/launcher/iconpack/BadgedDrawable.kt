package ch.android.launcher.iconpack

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

/** An icon drawn over its background layer. */
class BadgedDrawable(private val background: Drawable?, foreground: Drawable) :
    LayerDrawable(listOfNotNull(background, foreground).toTypedArray()) {
    fun getBackground(): Drawable? = background
}
