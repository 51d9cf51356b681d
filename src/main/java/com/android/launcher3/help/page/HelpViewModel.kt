package com.android.launcher3.help.page

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.launcher.ui.CustomTabsLauncher
import app.launcher.ui.logEvent
import ch.android.launcher.LauncherChooser
import com.android.launcher3.R
import com.android.launcher3.help.page.models.HelpQuestionsList
import com.android.launcher3.help.page.models.HelpQuestionsModel
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigStore

/** The state and actions of the help pages: where they were opened from, their events, the contact and default-home actions. */
class HelpViewModel(application: Application) : AndroidViewModel(application) {

    private var pageSource = ""

    private val _shouldShowNotDefaultToastLiveData = MutableLiveData<Boolean>()
    val shouldShowNotDefaultToastLiveData: LiveData<Boolean> get() = _shouldShowNotDefaultToastLiveData

    private val _isEmailHandlerPresentLiveData = MutableLiveData<Intent?>()
    val isEmailHandlerPresentLiveData: LiveData<Intent?> get() = _isEmailHandlerPresentLiveData

    private val _questionsListLiveData = MutableLiveData<List<HelpQuestionsModel>?>()
    val questionsListLiveData: LiveData<List<HelpQuestionsModel>?> get() = _questionsListLiveData

    /** Posts the asset's questions, "appName" in their titles replaced by the flavour's name; null when unreadable. */
    fun getHelpQuestionsList(fileName: String, flavourName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val questions = try {
                getApplication<Application>().assets.open(fileName).bufferedReader().use {
                    Gson().fromJson(it, HelpQuestionsList::class.java).questionsList
                }.onEach { it.title = it.title.replace("appName", flavourName, ignoreCase = true) }
            } catch (e: Exception) {
                null
            }
            _questionsListLiveData.postValue(questions)
        }
    }

    /** Opens the service's page, whose url remote config holds under the service type. */
    fun launchServicePage(activity: Activity, serviceType: String) =
        CustomTabsLauncher(activity).launchUrl(RemoteConfigStore.getString(serviceType), R.color.chrome_tab_color)

    fun fireHelpPageOpenedEvent() = logEvent("Help_Page_Opened", pageSource)

    fun fireButtonClickedEvent(text: String) = logEvent("Help_Button_Clicked", text, pageSource)

    fun fireHelpItemClickedEvent(title: String) = logEvent("Help_Item_Clicked", title, pageSource)

    fun setSource(source: String?) {
        pageSource = source ?: ""
    }

    fun getSource(): String = pageSource

    fun fireHelpDetailPageOpenedEvent(questionId: String) =
        logEvent("Help_Detail_Page_Opened", questionId, pageSource)

    fun fireButtonClickedEvent(text: String, isSAppRequired: Boolean, questionId: String) =
        logEvent("Help_Button_Clicked", text, questionId, isSAppRequired)

    fun fireUninstallItemClickedEvent(title: String) = logEvent("Help_Uninstall_Item_Clicked", title)

    fun pushAnalyticsEvent(eventName: String) = logEvent(eventName)

    /** The answer text of this question as remote config holds it. */
    fun getAnswerFromRemote(questionId: String): String = RemoteConfigStore.getString("help_answer_$questionId")

    /**
     * While this launcher is the default home, opens the system home settings so another can be
     * chosen; otherwise asks for the "not the default" toast.
     */
    fun clearDefaultLauncher() {
        val app = getApplication<Application>()
        if (LauncherChooser.isOwnAppDefaultHome(app)) {
            app.startActivity(Intent(Settings.ACTION_HOME_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            _shouldShowNotDefaultToastLiveData.value = true
        }
    }

    /** Posts a mail intent when some app can send mail. */
    fun getEmailHandlersList(packageManager: PackageManager) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        if (packageManager.queryIntentActivities(intent, 0).isNotEmpty()) {
            _isEmailHandlerPresentLiveData.value = intent
        }
    }
}
