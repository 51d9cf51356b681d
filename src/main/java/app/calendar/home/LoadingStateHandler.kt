/*
 * Reacts to the loading signal by changing the screen from the loader to the content. On true it
 * hides the loader, shows the content, stops the loading animation, plays the add-appointment
 * animation and moves the calendar to today's month.
 */
package app.calendar.home

import android.view.View
import app.launcher.ui.setGone
import app.launcher.ui.setVisible
import app.datetime.toYearMonth
import java.time.LocalDate

class LoadingStateHandler(
    private val fragment: CalendarHomeView,
) : (Boolean?) -> Unit {
    override fun invoke(data: Boolean?) {
        // Null and false change nothing, so the loader stays up until true arrives.
        if (data == true) {
            fragment.binding?.apply {
                loaderLayout.setGone()
                contentLayouts.setVisible()
                // stop and reset the loading animation
                lazyLoadingAnimation?.apply {
                    visibility = View.GONE
                    cancelAnimation()
                    setImageDrawable(null)
                    // Clearing the drawable and resetting progress leaves the animation stopped at
                    // its start.
                    progress = 0f
                }
            }
                fragment.playLottieAnimationForAddAppointment()

            val cal = fragment.binding?.calendarView
            if (cal != null) {
                val today = LocalDate.now()
                cal.setYearMonth(today.toYearMonth())
            }
        }
    }
}
