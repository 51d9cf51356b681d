/*
 * Routes clicks from several unrelated screens through one View.OnClickListener. Each instance
 * pairs a target object with an integer action code from the companion constants. onClick casts
 * the target to the type that action expects and then acts on it. Most branches pass the target
 * and view to a static handler on the target's class. The consent and terms-of-service branches
 * hold their own logic, and any code that matches no constant goes to the DefaultAppDialogFragment
 * branch.
 */
package app.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import app.analytics.SearchFacade
import app.launcher.ui.CustomTabsLauncher
import app.launcher2.SidebarEvent
import app.onboarding.WelcomeFragment
import com.android.launcher3.R
import com.android.launcher3.databinding.LayoutAppSelectionWizardBinding
import com.android.launcher3.help.page.HelpDetailActivity
import com.android.launcher3.inappreview.InAppReviewDialogFragment
import com.android.launcher3.popup.AppSelectionWizardDialog
import com.google.android.apps.nexuslauncher.smartspace.SmartspaceView
import com.welrovan.android.model.CustomAnalyticsEvent
import options.DialogFragmentHolder
import org.greenrobot.eventbus.EventBus
import lock.LauncherTarget
import wallpaper.ui.DefaultAppDialogFragment

/**
 * The pairing of target and action is checked only at click time: a target of the wrong type for
 * its code throws ClassCastException in onClick.
 */
class DelegatingClickListener(private val target: Any, private val action: Int) :
        View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // consentGiven must be true before the dialog is dismissed, because
            // UserConsentDialogFragment.onDismiss reads it to decide whether to report a plain
            // dismissal. Setting it after the dismiss call could report an accepted prompt as
            // dismissed.
            ACTION_ConsentDialogButtonClicked -> {
                val fragment = target as UserConsentDialogFragment
                val eventBus = EventBus.getDefault()
                eventBus.post(SidebarEvent.SidebarOpened.instance)
                fragment.consentGiven.set(true)
                // The state-loss variant dismisses without throwing even if the host's instance
                // state has already been saved.
                fragment.dismissAllowingStateLoss()
                val customAnalyticsEvent = CustomAnalyticsEvent.Event.newEvent("user_consent_set_as_default_click")
                SearchFacade.logCustomEvent(customAnalyticsEvent)
                return
            }
            // Opens the current welcome item's tpLink in a custom tab. If that throws, it retries
            // with a plain ACTION_VIEW intent, and it shows a toast if no activity can handle the
            // intent. Nothing opens when the fragment has no activity or the link is null, but the
            // click is still logged in every case.
            ACTION_ConsentTermConditionClicked -> {
                val fragment3 = target as WelcomeFragment
                val consentTermConditionClicked2 = WelcomeFragment.INDEX_ZERO
                val activity = fragment3.activity
                if (activity != null) {
                    val url = fragment3.viewModel?.currentItem?.tpLink
                    if (url != null) {
                        try {
                            val customTabsLauncher = CustomTabsLauncher(activity)
                            customTabsLauncher.launchUrl(url, R.color.search_custom_chrome_tab, null)
                        } catch (e2: Exception) {
                            // Fall back to any installed browser
                            try {
                                val intent2 = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                intent2.setSourceBounds(null)
                                activity.startActivity(intent2)
                            } catch (e3: ActivityNotFoundException) {
                                Toast.makeText(activity, "No Browser found", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
                fragment3.viewModel?.logEvent("Onboarding_WelcomeScreen_TOS_clicked")
                return
            }
            // A null clickHandler on the SmartspaceView means the click is ignored.
            ACTION_SmartspaceCardClick -> {
                view.let {
                    (target as SmartspaceView).clickHandler?.handleClick(it)
                    return
                }
            }
            // This branch and the next two forward the cast target and the clicked view to the
            // owning class's static handler.
            ACTION_SplashScreenWizardAppsSelectAllClicked -> {
                AppSelectionWizardDialog.onSelectAllLayoutClick(
                        target as LayoutAppSelectionWizardBinding,
                        view
                )
                return
            }
            ACTION_Rate5StarClicked -> {
                InAppReviewDialogFragment.onPlayStoreRatingClick(
                        target as InAppReviewDialogFragment,
                        view
                )
                return
            }
            ACTION_helpSettingsBackButtonClicked -> {
                HelpDetailActivity.onBackButtonClicked(target as HelpDetailActivity, view)
                return
            }
            ACTION_GotItButtonClicked -> {
                // Closes the holder's dialog; nothing else happens for this code.
                val dialogFragmentHolder = target as DialogFragmentHolder
                val gotItButtonClicked = DialogFragmentHolder.count
                dialogFragmentHolder.dismiss()
                return
            }
            else -> {
                // Any action outside the seven constants lands here, so the target must be a
                // DefaultAppDialogFragment. It navigates to the home target before the dialog is
                // dismissed.
                val fragment4 = target as DefaultAppDialogFragment
                val defaultAppChooserHomeButtonLetsGoClicked = DefaultAppDialogFragment.count
                fragment4.navigator.navigate(LauncherTarget.HOME)
                fragment4.dismiss()
                return
            }
        }
    }

    /**
     * These values are passed as the action argument. Each must stay distinct, and a new code
     * needs its own branch in onClick, or it falls into the DefaultAppDialogFragment case.
     */
    companion object {
        const val ACTION_ConsentDialogButtonClicked: Int = 0
        const val ACTION_helpSettingsBackButtonClicked: Int = 1
        const val ACTION_Rate5StarClicked: Int = 2
        const val ACTION_SplashScreenWizardAppsSelectAllClicked: Int = 3
        const val ACTION_SmartspaceCardClick: Int = 4
        const val ACTION_GotItButtonClicked: Int = 5
        const val ACTION_ConsentTermConditionClicked: Int = 6
    }
}
