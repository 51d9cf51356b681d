/*
 * Handles a tap on the add-event control by logging it through the fragment's view model, then
 * opening the add/edit event screen from the host activity. Logging is skipped when the view model
 * is null, but the screen still opens.
 */
package app.calendar.home

import android.view.View
import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity

class AddEventClickHandler(private val fragment: CalendarHomeView) : (View) -> Unit {

    override fun invoke(it: View) {
        fragment.viewModel?.logEvent("minusone_add_event_click")
        AddEditCalendarEventActivity.ActivityLauncher.start(fragment.sidebarHost.activity(), -1, null)
    }
}
