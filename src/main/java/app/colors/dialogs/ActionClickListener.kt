/*
 * Handles clicks for several unrelated UI actions by switching on an integer action code and
 * casting the two untyped arguments to the types that code expects. Code 0 passes a color choice
 * to a picker and then dismisses it. Code 1 removes a launcher item and logs analytics. Code 2
 * starts an install shortcut, and code 3 runs a snackbar action. Any other code ends the
 * onboarding welcome step. A mismatched pair of arguments for a code fails with a
 * ClassCastException at click time.
 */
package app.colors.dialogs

import android.view.View
import app.ads.OnBoardingBinding
import app.onboarding.OnboardingStep
import app.onboarding.WelcomeFragment
import app.workspace.custom.ItemProvider
import app.workspace.custom.ItemProvider.Helpers
import ch.android.launcher.colors.ColorPickerData
import com.android.launcher3.AbstractFloatingView
import com.android.launcher3.BaseDraggingActivity
import com.android.launcher3.ItemInfo
import com.android.launcher3.Launcher
import com.android.launcher3.popup.SystemShortcut
import com.android.launcher3.views.Snackbar

/**
 * The order of first and second depends on the code: code 1 takes the launcher first, while code 2
 * takes the item info first.
 */
class ActionClickListener(val action: Int, val first: Any, val second: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val source = first as GeoWeatherSource
                val item = second as ColorPickerData.ColorItem

                // The selection callback runs before dismissal, so the picker is still open when
                // the item is delivered.
                source.onColorSelected.invoke(item)
                source.onDismiss.invoke()
            }
            1 -> {
                val launcher = first as Launcher
                val info = second as ItemInfo

                AbstractFloatingView.closeAllOpenViews(launcher, true)
                // The page index is captured before removal and screen stripping, so the reload
                // targets the page the user was viewing.
                val screenId: Int = launcher.workspace.currentPage
                launcher.removeItem(null, info, true)
                launcher.model.forceReload(screenId)
                launcher.workspace.stripEmptyScreens()
                ItemProvider.run {
                    when {
                        // Only the first matching branch logs; if both checks hold, only the
                        // flavour event is sent, and if neither holds nothing is logged.
                        Helpers.isFlavourApp(launcher, info) -> {
                            launcher.pushAnalyticsEvent("Longpress_Menu_RemoveOption_Clicked", null, null)
                        }
                        Helpers.isOverridden(launcher, info) -> {
                            launcher.pushAnalyticsEvent(
                                    "homescreen_popular_apps_longpress_remove_click",
                                    Helpers.getShortcutLabel(launcher),
                                    Helpers.getMappedTitle(info)
                            )
                        }
                    }
                }
            }
            2 -> {
                val info = first as ItemInfo
                val launcher = second as BaseDraggingActivity

                SystemShortcut.Install.onInstallClick(launcher, info, view)
            }
            3 -> {
                val value = first as Runnable
                val snackbar = second as Snackbar
                Snackbar.onActionClick(value, snackbar, view)
            }
            else -> {
                // The else branch covers every code other than 0 to 3, including negative values.
                val fragment = first as WelcomeFragment
                val binding = second as OnBoardingBinding

                // Unregistering the page-change callback first stops later pager movement from
                // reaching the fragment's listener.
                with(fragment) {
                    (requireBinding() as OnBoardingBinding).pager.unregisterOnPageChangeCallback(pageChangeListener)
                    viewModel?.setScreenState(OnboardingStep.CHOOSER_FIRST_TIME)
                    // The pager index is zero-based, so the first page is logged as "welcome1".
                    viewModel?.logEvent(
                            "Onboarding_WelcomeScreen_getStarted_clicked",
                            "welcome${binding.pager.currentItem + 1}",
                            2
                    )
                }
            }
        }
    }
}
