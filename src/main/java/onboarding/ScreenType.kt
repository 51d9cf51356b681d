package onboarding

/** The onboarding screens; the last one shown is kept in the pref "Onboarding_screen_pref" by screen name. */
enum class ScreenType {
    WELCOME_SCREEN, NOTIFICATION, SET_DEFAULT, FALLBACK_SCREEN, SETTING_SCREEN_FROM_FALLBACK,
    SETTING_SCREEN_FROM_WELCOME, EXIT_PLU_CONVERT_FROM_WELCOME, EXIT_PLU_CONVERT_FROM_FALLBACK, EXIT;

    val screenName: String
        get() = name
}

typealias OnboardingScreen = ScreenType
