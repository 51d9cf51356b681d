/*
 * Holds one day cell of the month grid and opens a day view when the cell is tapped. The tap
 * builds custom enter and exit animations, starts the day view from the sidebar host's activity
 * with the tapped date as an extra, and logs the tap through the view model when there is one.
 */
package app.calendar.home

import adapter.DelegateViewHolder
import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import app.databinding2.DayDotsBinding
import app.datetime.atNoon
import app.datetime.toMillis
import app.launcher.ui.setDebouncedClickListener
import com.android.launcher3.R
import com.welrovan.android.calendarhome.presentation.day_view.DayViewActivity
import calendar.day.CalendarDay

class DayViewHolder(fragment: CalendarHomeView, view: View) : DelegateViewHolder(view) {

    val binding: DayDotsBinding = DayDotsBinding.bind(
        view,
    )

    /**
     * Must be set before the cell can be tapped, because the listener reads it on each tap and an
     * unset value throws.
     */
    lateinit var day: CalendarDay

    private class DayClickListener(
        private val fragment: CalendarHomeView,
        private val holder: DayViewHolder,
    ) : (View) -> Unit {

        override fun invoke(view: View) {
            val optionsCompat =
                ActivityOptions.makeCustomAnimation(
                    fragment.context,
                    R.anim.actiivty_enter,
                    R.anim.activity_exit,
                )

            val intent = Intent(
                fragment.sidebarHost.activity(),
                DayViewActivity::class.java
            ).apply {
                // The day view gets the date as the millisecond value of its noon, under the
                // "SELECTED_DATE" key.
                putExtra(
                    "SELECTED_DATE",
                    holder.day.date.atNoon().toMillis()
                )
            }

            // The options bundle carries the two animations into this launch.
            fragment.sidebarHost.activity().startActivity(intent, optionsCompat.toBundle())

            fragment.viewModel?.logEvent("minusone_month_date_selection_click")

        }
    }

    init {
        // The listener is set once, when the holder is created, and reads the holder's current day
        // on each tap.
        view.setDebouncedClickListener(DayClickListener(fragment, this))
    }
}
