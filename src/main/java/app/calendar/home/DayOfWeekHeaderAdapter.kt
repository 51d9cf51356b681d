/*
 * Fills the calendar's day-of-week header row with one-letter labels. Each child of the row, taken
 * in order, gets the label of the day in daysOfWeek at the same position, so the list needs at
 * least as many entries as the row has children.
 */
package app.calendar.home

import adapter.AdapterDelegate
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import model.MonthData
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

class DayOfWeekHeaderAdapter(
    private val daysOfWeek: List<DayOfWeek>
) : AdapterDelegate<MonthData, HeaderViewHolder> {

    override fun bind(holder: HeaderViewHolder, item: MonthData) {

        val root = holder.root

        // The tag marks a row that already has labels: the first bind stores the month and fills
        // the row, and every later bind returns at once.
        if (root.tag == null) {
            root.tag = item.yearMonth
        } else return

        if (root is LinearLayout) {
            // For example, MONDAY gives the short name "Mon", then "MON" in upper case, and the
            // child shows its first letter, "M".
            root.children.forEachIndexed { index, view ->
                val day = daysOfWeek[index]
                (view as TextView).text = day.getDisplayName(
                    TextStyle.SHORT,
                    Locale.ENGLISH
                ).uppercase(Locale.ENGLISH).first().toString()
            }
        }
    }

    override fun createViewHolder(view: View): HeaderViewHolder = HeaderViewHolder(view)
}
