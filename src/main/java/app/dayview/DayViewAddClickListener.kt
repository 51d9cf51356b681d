/*
 * Handles the add button: flags that an add was requested, logs the click, then opens the event
 * editor with calendar id -1 and no start time.
 */
package app.dayview

import android.view.View
import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity
import com.welrovan.android.calendarhome.presentation.day_view.DayViewActivity

class DayViewAddClickListener(private val activity: DayViewActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val viewModel = activity.viewModel
        viewModel.addEventRequested = true
        viewModel.logEvent("minusone_event_list_add_event_click", "add_button_click")
        AddEditCalendarEventActivity.ActivityLauncher.start(activity, -1, null)
    }
}
