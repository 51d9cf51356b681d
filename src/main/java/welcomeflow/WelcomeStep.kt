package welcomeflow

/** The steps of the second onboarding flow that its clicks name (ui.events.PreferenceClickListener kind 3). */
enum class WelcomeStep { FALLBACK_SCREEN }
