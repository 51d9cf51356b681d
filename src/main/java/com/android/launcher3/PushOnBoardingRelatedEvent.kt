/*
 * Logs which onboarding screen the user left via the home button, reading the last screen name
 * from preferences.
 */
package com.android.launcher3

import onboarding.ScreenType

fun LauncherViewModel.pushOnBoardingRelatedEvent() {
    // With no stored screen name the method returns before logging anything.
    val onBoardingScreenType =
        defaultPreferences.getString("Onboarding_screen_pref", null) ?: return
    // Names matching no listed screen log nothing; both settings-screen entries share one event
    // name, so their source is not distinguished.
    when (onBoardingScreenType) {
        ScreenType.NOTIFICATION.screenName -> pushAnalyticsEvent(

            "Onboarding_Notification_HomeButton_Clicked"
        )

        ScreenType.SET_DEFAULT.screenName -> pushAnalyticsEvent(
            "Onboarding_SetDefault_HomeButton_Clicked"
        )

        ScreenType.WELCOME_SCREEN.screenName -> pushAnalyticsEvent(
            "Onboarding_WelcomeScreen_HomeButton_Clicked"
        )

        ScreenType.FALLBACK_SCREEN.screenName -> pushAnalyticsEvent(
            "Onboarding_FallbackScreen_HomeButton_Clicked"
        )

        ScreenType.SETTING_SCREEN_FROM_FALLBACK.screenName -> pushAnalyticsEvent(
            "Onboarding_SettingScreen_HomeButton_Clicked"
        )

        ScreenType.SETTING_SCREEN_FROM_WELCOME.screenName -> pushAnalyticsEvent(
            "Onboarding_SettingScreen_HomeButton_Clicked"
        )
    }
}
