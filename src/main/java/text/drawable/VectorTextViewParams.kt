/*
 * Bundles optional compound-drawable settings for a text view: icons for each side as resource ids
 * or Drawables, plus padding, size, tint and dimension resources.
 */
package text.drawable

import android.graphics.drawable.Drawable

/**
 * All fields default to null, so callers name only the settings they need.
 */
data class VectorTextViewParams(
    val drawableLeftRes: Int? = null,
    val drawableRightRes: Int? = null,
    val drawableBottomRes: Int? = null,
    val drawableTopRes: Int? = null,
    val drawableLeft: Drawable? = null,
    val drawableRight: Drawable? = null,
    val drawableBottom: Drawable? = null,
    val drawableTop: Drawable? = null,
    val compoundDrawablePadding: Int? = null,
    val iconSize: Int? = null,
    val compoundDrawablePaddingRes: Int? = null,
    val tintColorRes: Int? = null,
    val widthRes: Int? = null,
    val heightRes: Int? = null,
    val squareSizeRes: Int? = null
)
