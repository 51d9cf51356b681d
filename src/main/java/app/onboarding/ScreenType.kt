package app.onboarding

/** The onboarding screen a user last reached; stored under Onboarding_screen_pref by [screenName]. */
enum class ScreenType {
    WELCOME_SCREEN, EXIT_PLU_CONVERT_FROM_WELCOME, EXIT_PLU_CONVERT_FROM_FALLBACK, SETTING_SCREEN_FROM_WELCOME;

    val screenName: String
        get() = name
}
