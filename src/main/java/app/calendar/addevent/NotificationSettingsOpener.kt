/*
 * On a denied notification permission, sends an analytics event, marks the activity as awaiting a
 * permission result and opens the system notification settings for this app.
 */
package app.calendar.addevent

import android.content.Intent
import android.provider.Settings
import app.logging.Logger
import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity

class NotificationSettingsOpener(private val activity: AddEditCalendarEventActivity) :
    (List<Any?>) -> Unit {
    override fun invoke(permissions: List<Any?>) {
        val viewModel = activity.viewModel
        viewModel.trackEvent(
            eventName = "notification_permission_denied",
            cacheable = mapOf("eventsrc" to "Appointment creation flow")
        )
        // Set before startActivity, so the flag stays true even when launching the settings screen
        // throws.
        activity.awaitingPermissionResult = true
        try {
            val intent = Intent().apply {
                // This action with EXTRA_APP_PACKAGE opens the notification settings page of the
                // named package.
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            }
            activity.startActivity(intent)
        } catch (e: Exception) {
            // Any exception, such as no activity handling the intent, is logged and not rethrown.
            Logger.logError("Exception in openNotificationSettings")
        }

    }
}
