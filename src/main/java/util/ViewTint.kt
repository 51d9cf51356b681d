package util

import android.widget.ImageView

/** Tints the image with one colour. */
fun ImageView.applyTint(color: Int) {
    setColorFilter(color)
}
