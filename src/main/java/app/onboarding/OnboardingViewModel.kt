/*
 * Holds the onboarding step and a loading flag as SingleLiveEvents and sends analytics events.
 * setScreenState publishes a step and, for any step but INTRO, runs loadScreenState in a
 * viewModelScope coroutine on Dispatchers.Default; construction starts at INTRO. logEvent sends an
 * event only while the stored launcher mode is just_once.
 */
package app.onboarding

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import analytics.logEvent

import app.launcher.ui.SharedPreferencesDataStore
import app.launcher.ui.SingleLiveEvent
import app.onboarding2.AppIntroData
import app.onboarding2.OnBoardingData

import com.welrovan.android.model.CustomAnalyticsEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import launcher.LauncherHelper

class OnboardingViewModel(appContext: Application) : AndroidViewModel(appContext) {

    val preferences = (LauncherHelper.getInstance(appContext).delegate as SharedPreferencesDataStore)
    var currentSelection: OnBoardingData? = null

    // LiveData holding the current onboarding step.
    val screenState = SingleLiveEvent<OnboardingStep>()
    val isLoading = SingleLiveEvent<Boolean>()

    val currentItem: AppIntroData?
        get() = currentSelection?.introData

    fun setScreenState(state: OnboardingStep) {
        screenState.setValue(state)

        // INTRO is published without launching a coroutine, so the init call starts no background
        // work.
        if (state != OnboardingStep.INTRO) {
            viewModelScope.launch(Dispatchers.Default) {
                loadScreenState(this@OnboardingViewModel, state)
            }
        }
    }

    /**
     * Kept below the property declarations because initializers and init blocks run in source
     * order, so screenState must exist before setScreenState uses it.
     */
    init {
        setScreenState(OnboardingStep.INTRO)
    }

    /** A number as the strvalue, in its decimal form. */
    fun logEvent(name: String, eventSrc: String, strvalue: Int) = logEvent(name, eventSrc, strvalue.toString())

    /**
     * A missing preference counts as just_once, so events go out until some other mode is stored.
     */
    fun logEvent(name: String, eventSrc: String = "", strvalue: String = "") {
        // Events are only reported while the launcher mode is "just_once".
        if (preferences.getString("current_launcher_mode", "just_once") == "just_once") {
            val event = CustomAnalyticsEvent.Event.newEvent(name)
            if (eventSrc.isNotEmpty()) {
                event.addProperty("eventsrc", eventSrc)
            }
            if (strvalue.isNotEmpty()) {
                event.addProperty("strvalue", strvalue)
            }
            event.logEvent()
        }
    }
}
