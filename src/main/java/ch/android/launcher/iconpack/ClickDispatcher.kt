/*
 * Turns a click into one of several actions chosen by a numeric actionId, first casting target to
 * the type that action needs. A target of the wrong type throws ClassCastException when clicked.
 * Ids 0 to 9 each have their own action, and any other id presses back on a SubPageFragment's
 * activity. The dispatcher holds no state beyond the pair given at construction, so one instance
 * always performs the same action.
 */
package ch.android.launcher.iconpack

import analytics.EventLogger
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.ContentUris
import android.content.Intent
import android.os.Build
import android.os.Process
import android.provider.CalendarContract
import android.view.View
import ch.android.launcher.search.viewholders.SearchTrendingTopicViewHolder
import com.android.launcher3.Launcher
import com.android.launcher3.compat.LauncherAppsCompat
import com.android.launcher3.help.page.HelpActivity
import com.android.launcher3.popup.AppSelectionWizardDialog
import com.android.launcher3.views.FavoriteShortcutInfoView
import com.android.quickstep.views.TaskMenuView
import com.google.android.apps.nexuslauncher.smartspace.SmartspaceView
import com.welrovan.android.calendarhome.presentation.notificationpermission.NotificationPermissionPostPLUActivity
import com.welrovan.android.calendarhome.presentation.welcomescreen.WelcomeOnBoardingActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import fragments.SubPageFragment
import logging.Logger as AppLog
import preferences.AppPreferences
import widget.WidgetOptionsPopup

/** Routes a click to the handler selected by [actionId], acting on [target]. */
class ClickDispatcher(val target: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> (target as EditIconActivity).selectIcon(null)
            1 -> (target as SearchTrendingTopicViewHolder).itemView.performClick()
            2 -> (target as HelpActivity).finish()
            3 -> AppSelectionWizardDialog.onSelectAllCheckClick(target as AppSelectionWizardDialog, view)
            4 -> (target as FavoriteShortcutInfoView).close(false)
            5 -> (target as TaskMenuView).close(true)
            // The preference flag is written before the widget is removed. The safe calls skip
            // removal or dismissal when widgetHost or popupWindow is null.
            6 -> {
                val popup = target as WidgetOptionsPopup
                AppPreferences.getInstance(view.context).preferences.putBoolean("pref_widget_active_state", false)
                popup.widgetHost?.removeWidget()
                popup.popupWindow?.dismiss()
            }
            7 -> {
                val smartspaceView = target as SmartspaceView
                // Opens the calendar at the current time
                val builder = CalendarContract.CONTENT_URI.buildUpon().appendPath("time")
                // The current time in milliseconds is appended as the id segment after the
                // calendar content URI's time path.
                ContentUris.appendId(builder, System.currentTimeMillis())
                val intent = Intent(Intent.ACTION_VIEW).setData(builder.build())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                try {
                    Launcher.getLauncher(smartspaceView.context).startActivitySafely(view, intent, null, null)
                } catch (e: ActivityNotFoundException) {
                    LauncherAppsCompat.getInstance(smartspaceView.context).showAppDetailsForProfile(
                        ComponentName("com.google.android.calendar", ""),
                        Process.myUserHandle(), null, null
                    )
                }
            }
            8 -> {
                val activity = target as NotificationPermissionPostPLUActivity
                // On Android 13 and later the runtime permission is requested through the
                // activity's launcher. The shown event is logged even when that launcher is null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity.notificationPermissionLauncher?.launch(arrayOf("android.permission.POST_NOTIFICATIONS"))
                    EventLogger.logEvent(
                        "notification_permission_dialog_shown",
                        properties = mapOf("eventsrc" to "Onboarding")
                    )
                } else {
                    // Older versions open the app's notification settings page instead, and any
                    // failure is only logged.
                    try {
                        val intent = Intent()
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        AppLog.logError("Exception in openNotificationSettings")
                    }
                }
                // This enable-click event is logged on both branches, whatever happened above.
                EventLogger.logEvent("Onboarding_NotificationPromptScreen_enable_click")
            }
            9 -> {
                val activity = target as WelcomeOnBoardingActivity
                // The privacy policy URL is whatever value the remote config instance currently
                // holds for this key.
                activity.openUrl(RemoteConfig.getInstance().getString("privacy_policy_url"))
                activity.viewModel?.logAnalyticsEvent("Onboarding_WelcomeScreen_PrivacyPolicy_clicked")
            }
            else -> (target as SubPageFragment).activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
