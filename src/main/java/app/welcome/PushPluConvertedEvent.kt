/*
 * Logs a PLU-converted analytics event whose strvalue reports the onboarding screen stored in the
 * view model's preferences, with WELCOME_SCREEN's name used when none is stored.
 */
package app.welcome

import app.analytics.SearchFacade
import app.onboarding.ScreenType
import com.welrovan.android.model.CustomAnalyticsEvent

class PushPluConvertedEvent(
        val viewModel: WelcomeOnBoardingViewModel
) {

    fun pushPluConvertedEvent() {
        val screen = viewModel.preferences.getString("Onboarding_screen_pref", ScreenType.WELCOME_SCREEN.screenName)

        // Only the two from-welcome exit and setting screen names give WelcomeScreen; any other
        // value gives FallbackScreen.
        val strValue = when (screen) {
            ScreenType.EXIT_PLU_CONVERT_FROM_WELCOME.screenName, ScreenType.SETTING_SCREEN_FROM_WELCOME.screenName -> "WelcomeScreen"
            else -> "FallbackScreen"
        }

        val event = CustomAnalyticsEvent.Event.newEvent("Onboarding_SettingScreen_PLU_Converted")
                .addProperty("strvalue", strValue)
        SearchFacade.logCustomEvent(event)
    }
}
