package app.onboarding2

import androidx.lifecycle.MutableLiveData

/** The onboarding pages that a screen's buttons ask for. */
enum class onboardingscreens { LAUNCHER_CHOOSER, CHOOSER_FIRST_TIME }

/** Carries the page that a button asks for to the onboarding host, which moves to it. */
object navigationEvents : MutableLiveData<onboardingscreens>() {
    fun setVisibility(nextPage: onboardingscreens) {
        value = nextPage
    }
}
