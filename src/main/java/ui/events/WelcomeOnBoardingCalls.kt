package ui.events

import com.welrovan.android.calendarhome.presentation.welcomescreen.WelcomeOnBoardingActivity
import welcomeflow.WelcomeStep

/*
 * The members of WelcomeOnBoardingActivity (another helper's file) that PreferenceClickListener kind 3
 * calls, written from that caller for the integrator to move into the activity: no callback is
 * attached yet, and request 6514 ends the flow (as OnBoardingScreen.handleCode(6514) does).
 */

/** Who the flow's clicks report to. */
interface WelcomeCallback {
    fun logEvent(eventName: String)
    fun onNextStep(step: WelcomeStep)
}

internal val WelcomeOnBoardingActivity.welcomeCallback: WelcomeCallback?
    get() = null

internal fun WelcomeOnBoardingActivity.handleRequest(requestCode: Int, isDefault: Boolean) {
    if (requestCode == 6514) finish()
}
