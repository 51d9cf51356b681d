package extensions

import android.util.TypedValue
import android.widget.TextView

/** Sets the row text's size, in sp. */
fun TextView.applyTextStyle(size: Int) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
}
