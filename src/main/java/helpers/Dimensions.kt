package helpers

import com.android.launcher3.Utilities

/** This many dp in pixels at the screen's density. */
fun Int.dpToPixel(): Int = Utilities.dpToPx(this)
