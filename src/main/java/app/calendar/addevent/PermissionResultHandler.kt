package app.calendar.addevent

import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity

/** Notifications were granted from the form: track the grant. */
class PermissionResultHandler(private val activity: AddEditCalendarEventActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.trackEvent(eventName = "notification_permission_granted", params = mapOf("eventsrc" to "Appointment creation flow"))
    }
}
