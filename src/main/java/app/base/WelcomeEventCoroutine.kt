/*
 * Logs the welcome-screen-shown event unless the stored launcher mode is "always"; an unset mode
 * defaults to "just_once", so it logs.
 */
package app.base

import app.launcher.ui.logEvent

class WelcomeEventCoroutine(private val activity: BaseOnBoardingScreen) {
    fun fire() {
        val launcherMode = activity.prefs.getString("current_launcher_mode", "just_once")
        if (launcherMode == "always") {
            return
        }
        logEvent("Onboarding_WelcomeScreen_shown")
    }
}
