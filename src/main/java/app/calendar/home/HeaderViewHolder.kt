/*
 * Gives the day-of-week adapter the header row's root view to fill.
 */
package app.calendar.home

import adapter.DelegateViewHolder
import android.view.View
import app.databinding2.DummyBinding

class HeaderViewHolder(view: View) : DelegateViewHolder(view) {
    val root: View = DummyBinding.bind(view).root
}
