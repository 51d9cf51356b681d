/*
 * Runs one of several click actions through a single OnClickListener. The integer kind, fixed at
 * construction, picks the branch, and the stored target is cast to that branch's type only when
 * the click arrives. A target that does not match its kind therefore throws ClassCastException on
 * click, not at construction. Kinds 0 to 6 each name a type; any other value treats the target as
 * a WelcomeFragment. The actions cover backup form validation, forwarding clicks, clearing recent
 * tasks with animation, closing a task menu, weather refresh, opening alarms, and opening legal
 * links with analytics.
 */
package app.launcher.click

import android.animation.AnimatorSet
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteSettings
import app.launcher.ui.CustomTabsLauncher
import app.onboarding.WelcomeFragment
import ch.android.launcher.backup.RestoreBackupActivity
import ch.android.launcher.search.viewholders.SearchViewHolder
import com.android.launcher3.Launcher
import com.android.launcher3.R
import com.android.launcher3.userevent.nano.LauncherLogProto
import com.android.launcher3.util.PendingAnimation
import com.android.quickstep.views.TaskContainer
import com.android.quickstep.views.TaskMenuView
import com.google.android.apps.nexuslauncher.smartspace.SmartspaceView
import com.google.android.material.snackbar.Snackbar
import com.welrovan.android.calendarhome.presentation.welcomescreen.WelcomeOnBoardingActivity
import weather.widget.WeatherWidgetView

/**
 * The kind chooses the branch in onClick, and target must be an instance of the type that branch
 * casts it to.
 */
internal class ClickHandler(private val target: Any, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Validation yields a string resource for the error, or 0 when the form is valid. For
            // example, name "home" with all three checkboxes unchecked gives
            // backup_error_blank_contents, while an empty name gives backup_error_blank_name.
            0 -> (target as RestoreBackupActivity).let { activity ->
                val popupMesage: Int =
                    if (activity.nameInput.value.text != null && activity.nameInput.value.text.toString() != "") {
                        // The checkboxes are checked only after the name passes, so the blank-name
                        // error wins when both problems exist.
                        if (!activity.backupCheckbox1.isChecked && !activity.backupCheckbox2.isChecked && !activity.backupCheckbox3.isChecked) {
                            R.string.backup_error_blank_contents
                        } else 0
                    } else {
                        R.string.backup_error_blank_name
                    }
                // The backup task starts only when neither check set an error; otherwise the error
                // is shown as a short snackbar on the content view.
                if (popupMesage == 0) {
                    activity.BackupTask(activity).execute()
                } else {
                    Snackbar.make(
                        activity.findViewById<View>(android.R.id.content)!!,
                        popupMesage,
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }

            // This passes the click to the holder's item view so that its own listener handles it.
            1 -> (target as SearchViewHolder).itemView.performClick()
            // Clear-all puts a 300 ms dismiss animation for every child task view into one
            // AnimatorSet and plays them together.
            2 -> (target as TaskContainer).let { container ->
                val set = AnimatorSet()
                val animation = PendingAnimation(set)
                val taskViewCount = container.taskViewCount
                for (i in 0 until taskViewCount) {
                    TaskContainer.addDismissAnimation(container.getChildAt(i), set, 300L)
                }
                // The animation is stored on the container before it starts, and its end listener
                // passes its argument to onClearAllAnimationEnd.
                container.pendingAnimation = animation
                animation.addEndListener { onEndListener ->
                    container.onClearAllAnimationEnd(onEndListener)
                }
                TaskContainer.startPendingAnimation(animation)
                // The tap on the clear-all control is logged after the animation has been started.
                container.activity.userEventDispatcher
                    .logActionOnControl(
                        LauncherLogProto.Action.Touch.TAP,
                        LauncherLogProto.ControlType.CLEAR_ALL_BUTTON
                    )
            }

            3 -> (target as TaskMenuView).let { view ->
                view.close(true)
            }

            4 -> (target as WeatherWidgetView).let { view ->
                val viewModel = view.viewModel
                viewModel.trackEvent("platform_default_weather_widget_refresh_click")
                val networkMonitor = viewModel.networkMonitor
                // A missing network monitor counts as offline, so the no-internet message is shown
                // instead of a refresh.
                if (networkMonitor != null && networkMonitor.isConnected.get()) {
                    view.refreshWeather()
                } else {
                    viewModel.trackEvent("platform_default_weather_widget_nointernet_message_shown")
                    val message = view.resources.getString(R.string.no_internet_try_again)
                    view.showMessage(message)
                }
            }

            5 -> (target as SmartspaceView).let { smartspaceView ->
                // 270532608 = FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                Launcher.getLauncher(smartspaceView.context)
                    .startActivitySafely(
                        v,
                        Intent("android.intent.action.SHOW_ALARMS").addFlags(270532608), null, null
                    )
            }

            // The terms URL is read from the remote config key each time the user clicks, and it
            // opens even when there is no view model to log the event.
            6 -> (target as WelcomeOnBoardingActivity).let { activity ->
                activity.openUrl(RemoteSettings.getInstance().getString("terms_of_service_url"))
                val viewModel = activity.viewModel
                if (viewModel != null) {
                    viewModel.logAnalyticsEvent("Onboarding_WelcomeScreen_TOS_clicked")
                }
            }

            else -> (target as WelcomeFragment).let { fragment ->
                val activity: Context? = fragment.activity
                // Without an attached activity the link is skipped, but the analytics event below
                // is still logged.
                if (activity != null) {
                    // The URL is null if the view model, its current item or its ppLink is null,
                    // and in that case nothing is opened.
                    val url: String? = fragment.viewModel?.currentItem?.ppLink
                    if (url != null) {
                        // Any exception from the custom tab leads to a plain VIEW intent.
                        try {
                            CustomTabsLauncher(activity).launchUrl(url, R.color.search_custom_chrome_tab, null)
                        } catch (e: Exception) {
                            // Fall back to any browser when the custom tab can't be opened
                            try {
                                val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                                intent.sourceBounds = null
                                activity.startActivity(intent)
                            } catch (notFound: ActivityNotFoundException) {
                                // Only ActivityNotFoundException is caught here; any other failure
                                // from startActivity propagates.
                                Toast.makeText(activity, "No Browser found", 0).show()
                            }
                        }
                    }
                }
                // This event is logged whether or not the link opened.
                val viewModel = fragment.viewModel
                if (viewModel != null) {
                    viewModel.logEvent("Onboarding_WelcomeScreen_PrivacyPolicy_clicked")
                }
            }
        }
    }

}
