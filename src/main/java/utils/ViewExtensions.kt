package utils

import android.content.res.ColorStateList
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ImageViewCompat

/** Tints the image with one colour. */
fun ImageView.tint(color: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
}

/** Shows at most [lines] lines, ending a longer text with an ellipsis. */
fun TextView.setLineLimit(lines: Int) {
    maxLines = lines
    ellipsize = TextUtils.TruncateAt.END
}
