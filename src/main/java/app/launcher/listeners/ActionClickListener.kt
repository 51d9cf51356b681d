/*
 * Handles three kinds of click, chosen by actionType: 0 opens the help page for an item, 1 shows
 * app info, and any other value handles the onboarding button. The target and extra arguments are
 * cast to a different pair of types in each branch. In the onboarding branch, the button's label
 * decides which analytics event to log. After logging, the same activity result call runs for both
 * screens.
 */
package app.launcher.listeners

import android.view.View
import app.databinding2.OnboardingBinding
import com.android.launcher3.AbstractFloatingView
import com.android.launcher3.BaseDraggingActivity
import com.android.launcher3.ItemInfo
import com.android.launcher3.Launcher
import com.android.launcher3.R
import com.android.launcher3.popup.SystemShortcut
import com.welrovan.android.calendarhome.presentation.welcomescreen.WelcomeOnBoardingActivity

/**
 * The caller must pass target and extra types that match actionType. Branches 0 and the default
 * cast to non-null types, so a mismatch or a null throws at click time. Branch 1 accepts nulls.
 */
class ActionClickListener(val actionType: Int, val target: Any?, val extra: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                val launcher = target as Launcher
                val item = extra as ItemInfo
                AbstractFloatingView.closeAllOpenViews(launcher, true)
                launcher.launchHelpPage(item)
            }
            1 -> {
                val activity = target as BaseDraggingActivity?
                val item = extra as ItemInfo?
                SystemShortcut.AppInfo.showAppInfo(activity, item, view)
            }
            else -> {
                val binding = target as OnboardingBinding
                val activity = extra as WelcomeOnBoardingActivity

                // One listener serves two screens, told apart only by the button text. If the
                // label changes elsewhere, a different event gets logged.
                if (binding.button.text == activity.getString(R.string.btn_set_as_default)) {
                    // Fallback screen action
                    activity.viewModel?.apply {
                        // If viewModel is null, no event is logged, but handleActivityResult below
                        // still runs.
                        logAnalyticsEvent("Onboarding_FallbackScreen_setDefault_clicked")
                    }
                } else {
                    // Welcome screen action
                    val currentItemIndex = activity.binding?.onboardingPager?.currentItem
                    // Converts the zero-based pager index to a one-based page, so currentItem 2
                    // logs "welcome3". A null binding or pager counts as page 1.
                    val page = (currentItemIndex ?: 0) + 1
                    activity.viewModel?.apply {
                        logAnalyticsEvent("Onboarding_WelcomeScreen_getStarted_clicked", "welcome$page")
                    }
                }

                // Common action for both screens
                activity.handleActivityResult(99, false)
            }
        }
    }
}
