package app.calendar.addevent

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.FragmentResultListener
import app.logging.Logger
import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity

/**
 * FragmentResultListener for the notification permission rationale dialog.
 * Requests the notification permission on API 33+, otherwise opens the app's notification settings.
 *
 * @param activity the enclosing activity (used for viewModel, permissionLauncher, and launching settings)
 */
class NotificationPermissionResultListener(private val activity: AddEditCalendarEventActivity) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); older versions
        // get the app's notification settings screen instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.viewModel.trackEvent(
                "notification_permission_dialog_shown",
                extraInfo = mapOf("eventsrc" to "Appointment creation flow")
            )
            // The dialog event is tracked even when permissionLauncher is null and nothing is
            // requested.
            activity.permissionLauncher?.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        } else {
            // A failure to start the settings activity is logged and swallowed, so this listener
            // does not throw.
            try {
                val intent = Intent().apply {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                }
                activity.startActivity(intent)
            } catch (e: Exception) {
                Logger.log("Exception in openNotificationSettings")
            }
        }
    }
}
