package app.onboarding

/** The steps of the first-run onboarding, in the order the screens lead through them. */
enum class OnboardingStep {
    INTRO, SET_DEFAULT, CHOOSER_FIRST_TIME, CHOOSER_SECOND_TIME, FALLBACK, END
}

/** Keeps the step reached, which the launcher reads back as the onboarding screen left last. */
fun loadScreenState(viewModel: OnboardingViewModel, state: OnboardingStep) {
    viewModel.preferences.putString("Onboarding_screen_pref", state.name)
}
