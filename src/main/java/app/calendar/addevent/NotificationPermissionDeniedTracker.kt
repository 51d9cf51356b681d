/*
 * Each invocation sends one notification_permission_denied analytics event, tagged with the
 * appointment creation flow as its source.
 */
package app.calendar.addevent

import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity

class NotificationPermissionDeniedTracker(
    private val activity: AddEditCalendarEventActivity
) : (List<Any?>) -> Unit {
    override fun invoke(permissions: List<Any?>) {
        activity.viewModel.trackEvent(
            eventName = "notification_permission_denied",
            cacheable = mapOf("eventsrc" to "Appointment creation flow")
        )
    }
}
