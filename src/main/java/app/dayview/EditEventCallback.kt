/*
 * Opens the event editor for calendar id -1 at the given start time, and does nothing when the
 * start time is null.
 */
package app.dayview

import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity
import com.welrovan.android.calendarhome.presentation.day_view.DayViewActivity

class EditEventCallback(private val activity: DayViewActivity) : (Long?) -> Unit {
    override fun invoke(startTime: Long?) {
        if (startTime != null) {
            AddEditCalendarEventActivity.ActivityLauncher.start(activity, -1, startTime)
        }
    }
}
