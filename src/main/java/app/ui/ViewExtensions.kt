package app.ui

import android.content.Context
import android.util.TypedValue
import android.view.View

/** The theme's colour for icons (colorControlNormal). */
fun iconColor(context: Context): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(android.R.attr.colorControlNormal, value, true)
    return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
}

/** Shows the view, or removes it from the layout. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
