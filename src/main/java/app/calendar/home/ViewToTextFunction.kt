/*
 * Casts a View to TextView, throwing ClassCastException for other views.
 */
package app.calendar.home

import android.view.View
import android.widget.TextView

object ViewToTextFunction : (View) -> TextView {
    override fun invoke(view: View): TextView {
        return view as TextView
    }
}
