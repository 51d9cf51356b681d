package app.onboarding

/** The onboarding screen a user last reached, stored under Onboarding_screen_pref: the one list of [onboarding.ScreenType]. */
typealias ScreenType = onboarding.ScreenType
