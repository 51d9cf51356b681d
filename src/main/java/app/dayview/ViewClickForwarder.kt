package app.dayview

import android.view.View
import app.databinding2.CalendarFragmentBinding
import com.welrovan.android.calendarhome.presentation.day_view.DayViewActivity

/**
 * Forwards the click to the binding's todayText view.
 */
class ViewClickForwarder(private val activity: DayViewActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // Runs whatever click listener todayText has, as if the user tapped it.
        activity.binding.todayText.performClick()
    }
}
