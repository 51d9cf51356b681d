/*
 * Drives an in-app review and help flow from a single Android view model. The current review step
 * is pushed through LiveData and also saved as a promoter flag. Negative reviews are sent to
 * analytics and to Firestore. The help questions are loaded from a JSON asset on a background
 * thread. Review state and the dialog shown count live in the launcher's
 * SharedPreferencesDataStore, which is fetched again on each access rather than cached.
 */
package com.android.launcher3.inappreview

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.SearchFacade
import app.launcher.ui.SharedPreferencesDataStore
import app.launcher.ui.SingleLiveEvent
import app.launcher.ui.logEvent
import com.android.launcher3.help.page.models.HelpQuestionsList
import com.android.launcher3.help.page.models.HelpQuestionsModel
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.welrovan.android.model.CustomAnalyticsEvent
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import launcher.LauncherHelper

class InAppViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Steps of the review flow that the UI observes through inAppActionLiveData.
     */
    enum class InAppAction {
        ACTION_RATING,
        ACTION_RATING_SUBMISSION,
        ACTION_FEEDBACK_SUBMISSION,
        ACTION_RATE_ON_PLAY_STORE,
        ACTION_HELP_SECTION,
        ACTION_THANK_YOU,
    }

    private val _inAppActionLiveData: MutableLiveData<InAppAction> = MutableLiveData()
    private val _allQuestionsListLiveData: MutableLiveData<List<HelpQuestionsModel>> =
        MutableLiveData()
    /**
     * Posted values are delivered as one-shot events through SingleLiveEvent, unlike the other
     * LiveData fields here.
     */
    private val _showRatingFlow = SingleLiveEvent<Int>()

    val allQuestionsListLiveData: LiveData<List<HelpQuestionsModel>>
        get() = _allQuestionsListLiveData

    val inAppActionLiveData: LiveData<InAppAction>
        get() = _inAppActionLiveData

    val inAppReviewDialogShownCount: Int
        get() {
            val pref = LauncherHelper.getInstance(getApplication<Application>()).delegate as SharedPreferencesDataStore
            // Reads the stored value fresh on every access and yields 0 when the key has never
            // been written.
            return pref.getInt("reprompt_dialog_shown_count", 0)
        }

    val showRatingFlow: LiveData<Int>
        get() = _showRatingFlow

    /**
     * Returns an empty list when the asset is missing or reading it throws. The exception is
     * printed and the stream is closed in every case.
     */
    private fun getHelpListFromAsset(fileName: String): List<HelpQuestionsModel> {
        var strQuestionsList = ""
        var inputStream: InputStream? = null
        try {
            inputStream = getApplication<Application>().assets?.open(fileName)
            if (inputStream != null) {
                val ba = ByteArray(inputStream.available())
                inputStream.read(ba)
                strQuestionsList = String(ba, Charsets.UTF_8)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            inputStream?.close()
        }
        return if (strQuestionsList.isNotEmpty())
            // The parse sits outside the try, so malformed JSON in a non-empty asset throws to the
            // caller.
            Gson().fromJson(strQuestionsList, HelpQuestionsList::class.java).questionsList
        else {
            ArrayList()
        }
    }

    /**
     * Mutates the given models in place and returns the same list. For example, with flavour
     * "Calendar", the title "What is APPNAME?" becomes "What is Calendar?", because matching
     * ignores case.
     */
    private fun getUpdatedListWithFlavourName(
        allQuestionsList: List<HelpQuestionsModel>,
        flavourName: String
    ): List<HelpQuestionsModel> {
        for (model in allQuestionsList) {
            model.title = model.title.replace("appName", flavourName, ignoreCase = true)
        }
        return allQuestionsList
    }

    fun pushEvent(
        eventName: String,
        eventSpl: Any? = null,
        eventCxt: Any? = null,
        eventPriority: Any? = null,
        cacheMapKeys: List<Pair<String, Any>>? = null,
        eventsrc: Map<String, Any>? = null
    ) {
        // Merges both optional sources into one pairs list, treating null as empty. For example,
        // cacheMapKeys [("a",1)] with eventsrc {"b":2} gives [("a",1),("b",2)].
        logEvent(eventName, eventSpl, eventCxt, eventPriority, pairs = cacheMapKeys.orEmpty() + eventsrc.orEmpty().toList())
    }

    fun isSchemeQrScanner(): Boolean {
        return "calendarhome".equals("qrscanner", ignoreCase = true)
    }

    fun getQuestionsList(fileName: String, flavourName: String) {
        // Asset reading and parsing run on the IO dispatcher. postValue hands the result back to
        // observers on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val helpListFromAssets = getHelpListFromAsset(fileName)
            val updatedListWithFlavourName =
                getUpdatedListWithFlavourName(helpListFromAssets, flavourName)
            _allQuestionsListLiveData.postValue(updatedListWithFlavourName)
        }
    }

    fun markReviewSubmitted() {
        viewModelScope.launch(Dispatchers.IO) {
            val pref = LauncherHelper.getInstance(getApplication<Application>()).delegate as SharedPreferencesDataStore
            pref.putBoolean("is_in_app_review_submitted", true)
        }
    }

    fun showPlayStoreRatingFlow() {
        viewModelScope.launch(Dispatchers.IO) {
            // The event is posted before the submitted flag is written, so observers may react
            // before the flag is stored.
            _showRatingFlow.postValue(2)
            val pref = LauncherHelper.getInstance(getApplication<Application>()).delegate as SharedPreferencesDataStore
            pref.putBoolean("is_in_app_review_submitted", true)
        }
    }

    fun submitReview(eventScreen: String, inAppReview: InAppReview) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val event = CustomAnalyticsEvent.Event.newEvent(EVENT_IN_APP_REVIEW_NEGATIVE_REVIEW_SUBMITTED)
                    .addProperty("eventsrc", eventScreen)
                    // truncating the feedback to 100 characters.
                    .addProperty("strvalue", inAppReview.feedback.take(100))
                SearchFacade.logCustomEvent(event)
                val db = FirebaseFirestore.getInstance()
                // Only failures are acted on. Each failure logs an analytics event that carries
                // the error message, or the error's toString when the message is null.
                FireStoreHelper.submitReview(inAppReview, {}, { error ->
                    val exceptionEvent =
                        CustomAnalyticsEvent.Event.newEvent(
                            EVENT_IN_APP_REVIEW_SUBMISSION_FAILURE,
                            error.message ?: error.toString()
                        )
                            .addProperty("eventsrc", eventScreen)
                    SearchFacade.logCustomEvent(exceptionEvent)
                    error.message ?: error.toString()
                }, db)
            }
        }
    }

    fun updateInAppReviewStep(inAppAction: InAppAction) {
        // The UI is notified at once, and the preference write follows in the background.
        _inAppActionLiveData.postValue(inAppAction)
        viewModelScope.launch(Dispatchers.IO) {
            val pref = LauncherHelper.getInstance(getApplication<Application>()).delegate as SharedPreferencesDataStore
            // Each step overwrites the flag. It is true only for ACTION_RATE_ON_PLAY_STORE, so any
            // later step resets it to false.
            pref.putBoolean("isPromoter", inAppAction == InAppAction.ACTION_RATE_ON_PLAY_STORE)
        }
    }

    companion object {
        const val TAG = "##InAppViewModel##"
        const val EVENT_IN_APP_REVIEW_SUBMISSION_FAILURE =
            "in_app_review_submission_failure"
        const val EVENT_IN_APP_REVIEW_NEGATIVE_REVIEW_SUBMITTED =
            "negative_review_submitted"
    }
}
