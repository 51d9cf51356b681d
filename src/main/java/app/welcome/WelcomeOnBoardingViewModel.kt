/*
 * Backs the welcome onboarding flow. It keeps the current screen type in memory, saves the screen
 * name under Onboarding_screen_pref in the launcher's preferences store, and sends analytics
 * events only in just_once launcher mode; PushPluConvertedEvent reads the same key.
 */
package app.welcome

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.SearchFacade
import app.launcher.ui.SharedPreferencesDataStore
import app.onboarding.ScreenType
import com.welrovan.android.model.CustomAnalyticsEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import launcher.LauncherHelper

class WelcomeOnBoardingViewModel(appContext: Application) : AndroidViewModel(appContext) {
    /**
     * A delegate of another type throws ClassCastException when the view model is built.
     */
    val preferences = LauncherHelper.getInstance(appContext).delegate as SharedPreferencesDataStore
    private var screenType: ScreenType = ScreenType.WELCOME_SCREEN

    fun setScreenType(value: ScreenType) {
        screenType = value
        // The field changes at once, but the write happens later on the IO dispatcher, so an
        // immediate read may see the old name.
        viewModelScope.launch(Dispatchers.IO) {
            val str = preferences.getString("Onboarding_screen_pref", null)
            // In always mode nothing is written; the exit-screen check only ends the coroutine
            // earlier.
            if (preferences.getString("current_launcher_mode", "just_once") == "always") {
                if (str == ScreenType.EXIT_PLU_CONVERT_FROM_WELCOME.screenName ||
                    str == ScreenType.EXIT_PLU_CONVERT_FROM_FALLBACK.screenName
                ) {
                    return@launch
                }
            } else {
                if (preferences.getString("Onboarding_screen_pref", null) != value.screenName) {
                    preferences.putString("Onboarding_screen_pref", value.screenName)
                }
            }
        }
    }

    fun logAnalyticsEvent(
        eventName: String,
        eventSrc: String = "",
        strValue: String = "",
    ) {
        // Only send the event while the launcher mode is "just_once"
        if (preferences.getString("current_launcher_mode", "just_once") == "just_once") {
            val event = CustomAnalyticsEvent.Event.newEvent(eventName)
                .apply {
                    if (eventSrc.isNotEmpty()) {
                        addProperty("eventsrc", eventSrc)
                    }
                    if (strValue.isNotEmpty()) {
                        addProperty("strvalue", strValue)
                    }
                }
            SearchFacade.logCustomEvent(event)
        }
    }
}
