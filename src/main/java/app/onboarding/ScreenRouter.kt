/*
 * Turns each OnboardingStep into an action on the OnBoardingScreen. Intro, set-default and
 * fallback steps swap in a new fragment instance. Both chooser steps call handleCode(101) and
 * differ only in the screen name logged with "Onboarding_chooser_shown". END passes 6514, and a
 * null step does nothing.
 */
package app.onboarding

import app.launcher.ui.logEvent
import com.welrovan.android.onboarding.OnBoardingScreen

internal class ScreenRouter(
    private val screen: OnBoardingScreen
) : (OnboardingStep?) -> Unit {
    override fun invoke(step: OnboardingStep?) {
        when (step) {
            OnboardingStep.INTRO -> screen.replaceFragment(WelcomeFragment())
            OnboardingStep.SET_DEFAULT -> screen.replaceFragment(SetDefaultFragment())
            OnboardingStep.CHOOSER_FIRST_TIME   -> {
                screen.handleCode(101)
                logEvent("Onboarding_chooser_shown", "WelcomeScreen")

            }
            OnboardingStep.CHOOSER_SECOND_TIME -> {
                screen.handleCode(101)
                logEvent("Onboarding_chooser_shown",  "DontMissOutScreen")
            }
            OnboardingStep.FALLBACK -> screen.replaceFragment(FallbackFragment())
            OnboardingStep.END -> screen.handleCode(6514)

            null -> Unit
        }
    }
}
