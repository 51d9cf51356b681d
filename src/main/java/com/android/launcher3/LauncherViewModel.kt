/*
 * Keeps the launcher screen's state in defaultPreferences counters and flags, reads remote config
 * switches, and hands results to the UI through SingleLiveEvent fields exposed as LiveData by the
 * getters at the end of the class. Sidebar swipe counts drive the in-app rating, re-prompt and
 * notification-permission prompts. Update checks combine version-code lists from remote config
 * with the Play Core AppUpdateInfo, and installStateUpdatedListener feeds the install status back
 * into those checks. Home screen shortcuts are staged in shortCutsMap and posted together with
 * installed popular apps once updateAllAppsList has filled allApplications. Widget positions are
 * stored as JSON in AppDataStore under widgetIdsLock and resolved to screen ids later. Most
 * methods launch work in viewModelScope, so their preference writes and posts land after the call
 * returns.
 */
package com.android.launcher3

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.SystemClock
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.ads3.AdModel
import ads.AdViewPreloader
import app.ads3.AdManagerCache
import adsconfig.AdsConfig
import app.analytics.SearchFacade
import ch.android.launcher.search.SearchActivityViewModel
import app.util2.MoshiHolder
import com.android.launcher3.help.page.models.HelpAnswers
import com.android.launcher3.help.page.models.Model
import com.android.launcher3.model.ModelWriter
import com.android.launcher3.model.PlusOneAppUtils
import com.android.launcher3.model.StartUpdateFlow
import com.android.launcher3.util.MiscUtils
import com.google.android.gms.ads.AdSize
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welrovan.android.model.CustomAnalyticsEvent
import com.squareup.moshi.Types
import common.AppPreferences
import common.PopularAppsConfig
import app.launcher.ui.SingleLiveEvent
import config.RemoteConfigHelper
import datastore.AppDataStore
import app.core.DisplayUtils
import launcher.LauncherHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.LogUtils
import logging.Logger
import org.greenrobot.eventbus.EventBus
import event.RemoteConfigRefreshedEvent
import app.retention.TypeTagWorkScheduler
import remoteconfig.RemoteConfigStore
import onboarding.OnboardingScreen
import shortcuts.ShortcutMenuHelper
import com.android.launcher3.fireLauncherActEvent as fireLauncherActEventExt
import com.android.launcher3.hideAppDefaultNotification as hideAppDefaultNotificationExt
import com.android.launcher3.getWidgetAddedScreen as getWidgetAddedScreenExt
import com.android.launcher3.pushOnBoardingRelatedEvent as pushOnBoardingRelatedEventExt
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.HashMap
import java.util.TreeMap

class LauncherViewModel(val context: Application) : AppWizardViewModel(context) {

    /**
     * Set by addAllPendingShortCuts to the number of staged shortcuts in shortCutsMap. Popular
     * apps and the folder added after them are not counted.
     */
    private var homeScreenPopularAppsCount: Int = 0
    /**
     * Starts true. addAllPendingShortCuts sets it back to true when allApplications is still
     * empty, which lets updateAllAppsList repeat the add once the app list arrives. It becomes
     * false only after a successful post.
     */
    private var pendingShorcutAdding: Boolean = true
    /**
     * addPlusOneApps decrements this while the model is not loaded. After five waits of
     * RETRY_DELAY, about 4 s in all, it goes ahead whether or not the model is loaded. Nothing
     * resets it, so later calls never wait.
     */
    private var retryCountForLauncherModelAvailability = 5
    /**
     * Filled by fetchInAppReviewDays from a JSON list of longs in remote config. It becomes [3, 7]
     * when reading or parsing fails.
     */
    private var inAppReviewDialogInterval: List<Long> = emptyList()
    /**
     * elapsedRealtime in ms of the last run accepted by invokeFunctionWithDebounce. Because it
     * starts at 0, the first call always passes.
     */
    private var lastCalledTime = 0L
    /**
     * Each private event below is posted from a coroutine and exposed read-only through a LiveData
     * getter near the end of the class.
     */
    private val _loadWpAppOpenAdData = SingleLiveEvent<AdModel>()
    private val _addWpShortcutData = SingleLiveEvent<Bitmap?>()
    /**
     * Posted by checkAppUpdate with the chosen update type and the AppUpdateInfo that made the
     * update available.
     */
    internal val _startUpdateFlowData = SingleLiveEvent<StartUpdateFlow>()
    private val _appInstallStateData = SingleLiveEvent<InstallState>()
    private val _showInAppReviewData = SingleLiveEvent<Boolean>()
    private val _showNotificationPermission = SingleLiveEvent<Boolean>()
    /**
     * Time the last currentstatus event was sent from this ViewModel. Null means none has been
     * sent yet, and shouldSendUserActive then sends one.
     */
    private var userActiveDate: Date? = null
    private val _showInAppReviewAtDayData: SingleLiveEvent<String> = SingleLiveEvent()
    /**
     * Resolved on first use. loadWallpaperShortcut passes it to isShortcutAdded to decide whether
     * the wallpaper shortcut already exists.
     */
    val strShortcutWallpaper: String by lazy { context.getString(R.string.str_shortcut_wallpaper) }
    private val _showSplashScreenLiveData = SingleLiveEvent<Boolean>()
    private val _showInAppReviewDialog = SingleLiveEvent<Boolean>()
    /**
     * Posted by addOverlappingItemsAgain with the list of items it rewrote in the database.
     */
    internal val _addOverlappingShortCutsAgain = SingleLiveEvent<ArrayList<ItemInfo>>()

    private val _addHomeScreenPopularAppsShortcuts = SingleLiveEvent<List<ItemInfo>>()
    private val _savedWidgetsLiveData = SingleLiveEvent<List<Int>>()
    /**
     * Last InstallStatus code seen by installStateUpdatedListener, 0 before any callback.
     * checkAppUpdate offers nothing while this is DOWNLOADED or DOWNLOADING.
     */
    private var updateInstallStatus = 0
    /**
     * Takes its snapshot of remote config values when this ViewModel is built.
     * rescheduleTypeTagWorker compares against that snapshot and then advances it.
     */
    private val typeTagConfigManager = TypeTagConfigManager()
    private val _reviewInfo: SingleLiveEvent<ReviewInfo> = SingleLiveEvent()
    /**
     * requestForInAppReview uses whichever manager is current, so a ReviewManager passed to
     * setManager takes effect on the next request.
     */
    private var manager: ReviewManager = ReviewManagerFactory.create(getApplication<Application>())
    /**
     * Keyed by the pos argument of addPendingHomeScreenShortCut, so values come out in ascending
     * position order. A second shortcut with the same pos replaces the first.
     */
    private val shortCutsMap = TreeMap<Int, ItemInfo>()
    /**
     * Maps widget id to workspace position. Inside coroutines it is read and rebuilt under
     * widgetIdsLock.
     */
    private var widgetIdsMap: HashMap<Int, Int> = hashMapOf()
    private val widgetIdsLock = Mutex()
    /**
     * First value is the show flag. The triple holds the positive_reprompt_H1, H2 and CTA strings,
     * in that order.
     */
    private val _showInAppReviewRePromptDialog = SingleLiveEvent<Pair<Boolean, Triple<String, String, String>>>()
    /**
     * Posted by getWidgetAddedScreen when a widget id has a stored position.
     */
    internal val _widgetScreenIdLivedata: SingleLiveEvent<Int> = SingleLiveEvent()

    // Reports in-app update progress to analytics and republishes the state
    private val installStateUpdatedListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // Each of the four tracked statuses sends its own event name. strvalue carries the raw
            // status code and strvalue2 a fixed string. Other statuses, such as DOWNLOADING or
            // PENDING, send no event.
            val event = CustomAnalyticsEvent.Event.newEvent("update_downloaded")
                .addProperty("strvalue", state.installStatus())
                .addProperty("strvalue2", "1.12.2")
            SearchFacade.sendEvent(event)
        } else if (state.installStatus() == InstallStatus.INSTALLED) {
            val event = CustomAnalyticsEvent.Event.newEvent("update_success")
                .addProperty("strvalue", state.installStatus())
                .addProperty("strvalue2", "1.12.2")
            SearchFacade.sendEvent(event)
        } else if (state.installStatus() == InstallStatus.FAILED) {
            val event = CustomAnalyticsEvent.Event.newEvent("update_failure")
                .addProperty("strvalue", state.installStatus())
                .addProperty("strvalue2", "1.12.2")
            SearchFacade.sendEvent(event)
        } else if (state.installStatus() == InstallStatus.CANCELED) {
            val event = CustomAnalyticsEvent.Event.newEvent("download_canceled")
                .addProperty("strvalue", state.installStatus())
                .addProperty("strvalue2", "1.12.2")
            SearchFacade.sendEvent(event)
        }
        // Every status is stored, including those with no event, so the next checkAppUpdate call
        // can skip offering an update while one is downloading or already downloaded.
        updateInstallStatus = state.installStatus()
        // setValue publishes synchronously, unlike the postValue calls elsewhere, so this listener
        // must run on the main thread.
        _appInstallStateData.setValue(state)
    }

    companion object {
        /**
         * Delay in ms that preLoadWidgetAdViews waits before reading ad config.
         */
        const val WIDGET_ADS_LOAD_DELAY = 200L
        /**
         * Window in ms within which invokeFunctionWithDebounce drops repeated calls.
         */
        const val DEBOUNCE_TIME = 500L
        /**
         * Wait in ms between the model-availability retries in addPlusOneApps.
         */
        const val RETRY_DELAY = 800L
        /**
         * firePluConverted counts a conversion only if the chooser was shown at most this many ms
         * (30 s) earlier.
         */
        const val CHOOSER_PLU_CONVERT_EVENT_TIME = 30000L
        /**
         * Swipe count for the first repeat rating prompt when no
         * next_rating_prompt_trigger_swipe_count has been stored yet.
         */
        const val DEFAULT_REPEAT_PROMPT = 3
        const val SHORTCUT_TAG = "all_shortcuts"
        const val SHORTCUT_WALLPAPER_ID = 1055L
        private val TAG = "LauncherViewModel"
    }

    fun setHomeScreenPopularAppsCount(count: Int) {
        homeScreenPopularAppsCount = count
    }

    fun getCurrentVersionCode(): Int {
        return defaultPreferences.getInt("app_version_code", 0)
    }

    fun getPreviousVersionCode(): Int {
        return defaultPreferences.getInt("prev_app_vern_code", 0)
    }

    /**
     * Counts calendar-date boundaries in the system zone, not 24-hour spans. Installing at 23:50
     * and calling at 00:10 gives 1. With no stored install time the default 0 is used, so the
     * result is the day count since 1970-01-01.
     */
    fun getDaysAfterInstall(): Long {
        val installTime = defaultPreferences.getLong("app_install_time", 0L)
        val currDate = LocalDate.now()
        val installDate: LocalDate = Instant.ofEpochMilli(installTime)
            .atZone(ZoneId.systemDefault()).toLocalDate()
        return ChronoUnit.DAYS.between(installDate, currDate)
    }

    fun getHelpAnswer(questionId: String): List<Model>? {
        // Returns null for an unknown questionId. The cast is unchecked, so a wrong element type
        // surfaces only when the list is read.
        return HelpAnswers.answersMap[questionId] as List<Model>?
    }

    /**
     * Any ItemInfo that is not a WorkspaceItemInfo is reported as coming from the app drawer.
     */
    fun getHelpSectionSource(itemInfo: ItemInfo): String {
        return if (itemInfo is WorkspaceItemInfo) "Homescreen Longpress" else "Appdrawer Longpress"
    }

    fun isFlavourShortcutUpdated(): Boolean {
        return defaultPreferences.getBoolean("pref_flavour_shortcut_updated", false)
    }

    fun isHomeButtonClicked(): Boolean {
        return defaultPreferences.getBoolean("isHomeButtonClicked", false)
    }

    fun isOnBoardingCompleted(): Boolean {
        return defaultPreferences.getBoolean("is_on_boarding_complete", false)
    }

    fun isOnBoardingInterrupted(): Boolean {
        return defaultPreferences.getBoolean(
            "isOnBoardingInterrupted",
            false
        )
    }

    // The app scheme of this build is "calendarhome"
    fun isSchemeCalendarHome(): Boolean {
        return "calendarhome".equals("calendarhome", ignoreCase = true)
    }

    /**
     * Compares the fixed scheme with a different name, so this and the next three checks return
     * false, while isSchemeCalendarHome returns true.
     */
    fun isSchemeDocScanner(): Boolean {
        return "calendarhome".equals("docscanner", ignoreCase = true)
    }

    fun isSchemeFlashlight(): Boolean {
        return "calendarhome".equals("flashlight", ignoreCase = true)
    }

    fun isSchemeNotesHome(): Boolean {
        return "calendarhome".equals("noteshome", ignoreCase = true)
    }

    fun isSchemeQrScanner(): Boolean {
        return "calendarhome".equals("qrscanner", ignoreCase = true)
    }

    /**
     * Reads the same sidebar_intro_complete key as shouldDelayAddingShortcut, so the two always
     * return opposite values.
     */
    fun isFennoVexCompleted(): Boolean {
        return defaultPreferences.getBoolean("sidebar_intro_complete", false)
    }

    fun shouldDelayAddingShortcut(): Boolean {
        return !defaultPreferences.getBoolean("sidebar_intro_complete", false)
    }

    /**
     * Tries a first prompt, then a repeat prompt; after either one, the next repeat trigger is
     * moved forward. With max count 5 and repeat period 10, swipe 5 posts the first prompt and
     * stores 15 as the next trigger. At swipe 15 a repeat fires if the shown flag is set, the
     * repeat limit is not reached and no review was recorded.
     */
    private fun checkAndShowInAppRating(swipeCount: Int) {
        if (shouldShowAppRating() && swipeCount == RemoteConfigHelper.getLong("in_app_rating_max_sidebar_swipe_count").toInt()) {
            _showInAppReviewData.postValue(true)
        } else if (shouldShowRepeatInAppRating(swipeCount)) {
            // Cleared before posting, so the repeat prompt is handled like a fresh one until the
            // UI marks it shown again.
            defaultPreferences.putBoolean("is_in_app_review_shown", false)
            _showInAppReviewData.postValue(true)
            updateRepeatCount()
        } else {
            // With no prompt posted, the next trigger count stays where it was.
            return
        }
        updateNextRepeatInterval(swipeCount)
    }

    private fun checkAndShowNotificationPermission(swipeCount: Int) {
        // Exact equality, so the permission event is posted only on the configured swipe and never
        // on any later swipe.
        if (shouldShowNotificationPermission() && swipeCount == RemoteConfigHelper.getLong("notification_permission_onSwipe_showOnCount").toInt()) {
            _showNotificationPermission.postValue(true)
        }
    }

    /**
     * Active only on the day getDaysAfterInstall returns 2. It uses its own counter, separate from
     * sidebar_swipe_count. With a max count of 3, the third swipe that day posts the dialog and
     * later swipes do not.
     */
    private fun inAppSecondDaySwipeRightFlow() {
        if (getDaysAfterInstall() == 2L) {
            val pref = defaultPreferences
            val swipeCount =
                defaultPreferences.getInt("sidebar_swipe_count_for_option2", 0)
            pref.putInt("sidebar_swipe_count_for_option2", swipeCount + 1)
            if (swipeCount + 1 == RemoteConfigHelper.getLong("in_app_rating_max_sidebar_swipe_count").toInt()) {
                _showInAppReviewDialog.postValue(true)
            }
        }
    }

    private fun isImportSuccessFull(): Boolean {
        val prefs = LauncherHelper.getInstance(context).preferences as AppPreferences
        return prefs.getBoolean("import_from_third_party_launchers", false)
    }

    private fun isMinusOneAdsPreloadingEnabled(): Boolean {
        return RemoteConfigHelper.getBoolean(
            "minusone_preloading_ads_enable"
        )
    }

    private fun isNotificationPermissionGranted(): Boolean {
        // Before Android 13 (TIRAMISU) there is no runtime notification permission, so it is
        // treated as granted.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) true else ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Strict less-than: with a limit of 2, the dialog can show at stored counts 0 and 1, and stops
     * at 2.
     */
    private fun isRePromptCountNotExceed(): Boolean {
        return defaultPreferences.getInt("reprompt_dialog_shown_count", 0) <
                RemoteConfigHelper.getInt("positive_reprompt_limit")
    }

    private fun isSidebarInAppReviewEnable(): Boolean {
        return RemoteConfigHelper.getBoolean("sidebar_enable_in_app_review")
    }

    private fun isUserPromoter(): Boolean {
        return defaultPreferences.getBoolean("isPromoter", false)
    }

    /**
     * Runs on Dispatchers.Default and returns an empty list once an import from another launcher
     * has been recorded. Otherwise it returns the installed apps from popularAppPackages in list
     * order, followed by one folder titled "Google" that holds items for the installed
     * googleAppPackages.
     */
    private suspend fun getInstalledPopularAppsInfo(allApps: Collection<AppInfo>): List<ItemInfo> =
        withContext(Dispatchers.Default) {
            if (!isImportSuccessFull()) {
                // package name -> rank in the popular apps list
                val popularAppsPkg = PopularAppsConfig.popularAppPackages.withIndex()
                    .associate { it.value to it.index }
                val validPopularAppsPkg = PopularAppsConfig.googleAppPackages.toHashSet()
                val mFolderInfo = FolderInfo().apply {
                    setTitle("Google")
                }
                // The filter also fills the folder as a side effect, in allApps order. An app
                // whose package is in both lists appears both on its own and inside the folder.
                val validPopularApps = allApps.filter { appInfo ->
                    if (validPopularAppsPkg.contains(appInfo.componentName.packageName)) {
                        mFolderInfo.add(appInfo.makeWorkspaceItem(), false)
                    }
                    popularAppsPkg.containsKey(appInfo.componentName.packageName)
                }

                val popularAppsInfo = validPopularApps
                    .sortedBy { popularAppsPkg[it.componentName.packageName] }
                    .map {
                        it.makeWorkspaceItem().apply {
                            // Every popular app item carries an icon_padding extra of 0 on its
                            // intent.
                            intent.putExtra("icon_padding", 0)
                        }
                    }
                    .toMutableList<ItemInfo>()
                // The folder always goes last, even when no Google package is installed and it is
                // empty.
                popularAppsInfo.add(mFolderInfo)

                popularAppsInfo
            } else {
                emptyList()
            }
        }

    private fun setInAppUpdateShown(isShown: Boolean) {
        defaultPreferences.putBoolean("is_in_app_update_shown", isShown)
    }

    private fun shouldShowAppRating(): Boolean {
        return RemoteConfigHelper.getBoolean("sidebar_enable_in_app_review") &&
            !defaultPreferences.getBoolean("is_in_app_review_shown", false)
    }

    /**
     * Gives true when the stored count equals the offset, then on every period after it. With
     * offset 3 and period 5 that is counts 3, 8 and 13. The count increases only when updateCount
     * is true and the re-prompt gate passes. That increase happens even when
     * enable_positive_reprompt is off.
     */
    private fun shouldShowInAppRatingRePromptDialog(updateCount: Boolean = false): Boolean {
        if (!shouldShowRePromptDialog()) return false
        var count = defaultPreferences.getInt("swipe_count_for_reprompt", 0)
        val offset = RemoteConfigHelper.getInt("positive_reprompt_offset")
        val period = RemoteConfigHelper.getInt("positive_reprompt_period")
        if (updateCount) {
            defaultPreferences.putInt("swipe_count_for_reprompt", ++count)
        }
        if (!RemoteConfigHelper.getBoolean("enable_positive_reprompt")) return false
        return when {
            // The count > 0 guard means an offset of 0 never matches this branch.
            count > 0 && count == offset -> true
            (count - offset) > 0 && (count - offset) % period == 0 -> true
            else -> false
        }
    }

    private fun shouldShowNotificationPermission(): Boolean =
        RemoteConfigHelper.getBoolean("notification_permission_onSwipe_enable") &&
            !defaultPreferences.getBoolean("notification_permission_dialog_shown", false) &&
            !isNotificationPermissionGranted()

    /**
     * All four must hold. The last one stops the dialog once reprompt_dialog_shown_count reaches
     * positive_reprompt_limit.
     */
    private fun shouldShowRePromptDialog(): Boolean {
        return RemoteConfigHelper.getBoolean("sidebar_enable_in_app_review") &&
            !defaultPreferences.getBoolean("is_in_app_review_submitted", false) &&
            isUserPromoter() && isRePromptCountNotExceed()
    }

    /**
     * Five conditions must all hold. The count must equal the stored trigger exactly, and the
     * trigger defaults to DEFAULT_REPEAT_PROMPT (3).
     */
    private fun shouldShowRepeatInAppRating(swipeCount: Int): Boolean {
        return RemoteConfigHelper.getBoolean("sidebar_enable_in_app_review") &&
            defaultPreferences.getInt("in_app_rating_repeat_count", 0) <
            RemoteConfigHelper.getInt("rating_prompt_repeat_limit") &&
            defaultPreferences.getBoolean("is_in_app_review_shown", false) &&
            swipeCount == defaultPreferences.getInt(
                "next_rating_prompt_trigger_swipe_count",
                DEFAULT_REPEAT_PROMPT
            ) &&
            !defaultPreferences.getBoolean("is_in_app_review_recorded", false)
    }

    /**
     * Stores current swipe plus period, for example 5 + 10 = 15. The write runs on IO after the
     * caller returns.
     */
    private fun updateNextRepeatInterval(swipeCount: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            defaultPreferences.putInt(
                "next_rating_prompt_trigger_swipe_count",
                swipeCount + RemoteConfigHelper.getLong("rating_prompt_repeat_period").toInt()
            )
        }
    }

    /**
     * The event carries the new count, so the first repeat reports 1.
     */
    private fun updateRepeatCount() {
        viewModelScope.launch(Dispatchers.IO) {
            val count = defaultPreferences.getInt(
                "in_app_rating_repeat_count",
                0
            )
            defaultPreferences.putInt(
                "in_app_rating_repeat_count",
                count + 1
            )
            pushAnalyticsEvent(actionEvent = "rating_prompt_repeated", strValue = count + 1)
        }
    }

    /**
     * Runs on the main dispatcher and suspends while the popular apps are gathered. The posted
     * list is the staged shortcuts in position order, then the popular apps, then the folder.
     */
    fun addAllPendingShortCuts() {
        viewModelScope.launch {
            // No app list yet: the pending flag lets updateAllAppsList call this again once apps
            // arrive.
            if (allApplications.isEmpty()) {
                pendingShorcutAdding = true
                return@launch
            }
            val items = ArrayList<ItemInfo>().apply {
                addAll(getShortCutsMap().values)
            }
            items.addAll(getInstalledPopularAppsInfo(allApplications))
            pendingShorcutAdding = false
            // Only the staged shortcuts count here, not the popular apps that follow them in
            // items.
            setHomeScreenPopularAppsCount(getShortCutsMap().size)
            _addHomeScreenPopularAppsShortcuts.postValue(items)
        }
    }

    /**
     * Each item is written back with its own container and screenId, with the fixed values -1, -1,
     * 1 and 1 as the remaining arguments. The whole list is posted after every write.
     */
    fun addOverlappingItemsAgain(modelWriter: ModelWriter, itemList: ArrayList<ItemInfo>) {
        viewModelScope.launch(Dispatchers.IO) {
            itemList.forEach { item ->
                modelWriter.modifyItemInDatabase(item, item.container, item.screenId, -1, -1, 1, 1)
                _addOverlappingShortCutsAgain.postValue(itemList)
            }
        }
    }

    /**
     * Only stages the shortcut. Nothing reaches the home screen until addAllPendingShortCuts posts
     * the map's contents.
     */
    fun addPendingHomeScreenShortCut(
        displayName: String,
        customIntent: Intent,
        icon: Bitmap,
        mShortcutId: Long,
        isAddingAgain: Boolean,
        pos: Int
    ) {
        val info = WorkspaceItemInfo()
        // toInt keeps the low 32 bits of the id. A value such as 1055 passes through unchanged.
        info.id = mShortcutId.toInt()
        info.title = displayName
        info.intent = customIntent
        info.isAddingAgain = isAddingAgain
        info.iconBitmap = icon
        shortCutsMap[pos] = info
    }

    /**
     * Each retry launches a fresh coroutine and returns from the current one, so at most five
     * waits happen across this ViewModel's life. If the model finishes loading at 2 s, the checks
     * run at 0, 0.8, 1.6 and 2.4 s, and the last one proceeds.
     */
    fun addPlusOneApps() {
        viewModelScope.launch {
            try {
                val model = LauncherAppState.getInstance(context).model
                // Model not ready yet: wait and retry a limited number of times
                if (!model.isModelLoaded && retryCountForLauncherModelAvailability > 0) {
                    delay(RETRY_DELAY)
                    retryCountForLauncherModelAvailability--
                    addPlusOneApps()
                    return@launch
                }
                // The app pairs are skipped after an import from another launcher, but
                // addFavouriteShortcut still runs either way.
                val helperPref = LauncherHelper.getInstance(context).preferences as AppPreferences
                if (!helperPref.getBoolean(
                        "import_from_third_party_launchers",
                        false
                    )
                ) {
                    model.addAndBindAddedWorkspaceItems(
                        PlusOneAppUtils.appPairList, true
                    )
                }

                addFavouriteShortcut()
            } catch (ex: Exception) {
                // Any failure ends this attempt without reaching the caller.
                ex.toString()
            }
        }
    }

    /**
     * Does nothing until the sidebar intro has been shown. Before the popular apps are added it
     * runs the full pending add; after that it adds only the favourite shortcut.
     */
    fun addShortcutFromNewIntent() {
        viewModelScope.launch {
            if (defaultPreferences.getBoolean("sidebar_intro_shown", false)) {
                val preference = defaultPreferences.getBoolean(
                    "homescreen_popular_apps_added",
                    false
                )
                if (!preference) {
                    addAllPendingShortCuts()
                } else {
                    addFavouriteShortcut()
                }
            }
        }
    }

    fun checkAbConfigChange() {
        viewModelScope.launch {
            RemoteConfigHelper.checkAbConfigChange()
        }
    }

    /**
     * Asks only on Android 13 and later, when permission is missing and the dialog has never been
     * shown. The flag is written before launching, so a dismissed dialog is not asked again. The
     * launcher is called on Main.
     */
    fun checkAndShowNotificationPermission(notificationPermissionLauncher: ActivityResultLauncher<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !isNotificationPermissionGranted() &&
                defaultPreferences.getBoolean("notification_permission_dialog_shown", false)
                    .not()
            ) {
                defaultPreferences
                    .putBoolean("notification_permission_dialog_shown", true)
                val analyticsData = CustomAnalyticsEvent.Event.newEvent("notification_permission_dialog_shown")
                    .addProperty("eventsrc", "Minusone popup")
                SearchFacade.sendEvent(analyticsData)
                withContext(Dispatchers.Main) {
                    notificationPermissionLauncher.launch(
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                }
            }
        }
    }

    /**
     * A set is_in_app_update_shown flag is cleared and the call returns, so after an offer the
     * next call skips the check and the one after checks again. onActivityResult sets the same
     * flag. The immediate list is checked before the flexible one.
     */
    fun checkAppUpdate(appUpdateManager: AppUpdateManager) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val pref = defaultPreferences
                val isShown = pref.getBoolean("is_in_app_update_shown", false)
                if (isShown) {
                    setInAppUpdateShown(false)
                    return@launch
                }
                val inAppUpdateEnable = RemoteConfigHelper.getBoolean("enable_in_app_update")
                if (inAppUpdateEnable && updateInstallStatus != InstallStatus.DOWNLOADED &&
                    updateInstallStatus != InstallStatus.DOWNLOADING
                ) {
                    var updateType: Int
                    var isOfferUpdate = false
                    // Both remote config values are parsed as JSON arrays of ints. A malformed
                    // value throws and lands in the catch below.
                    val type = object : TypeToken<ArrayList<Int?>?>() {}.type
                    val updatableCodeList: List<Int> =
                        Gson().fromJson(RemoteConfigHelper.getString("versioncodes_for_immediate_update"), type)
                    val updatableFlexibleList: List<Int> =
                        Gson().fromJson(RemoteConfigHelper.getString("versioncodes_for_flexible_update"), type)
                    // 32 is the version code of this build
                    if (updatableCodeList.contains(32)) {
                        isOfferUpdate = true
                        updateType = AppUpdateType.IMMEDIATE
                    } else if (updatableFlexibleList.contains(32)) {
                        updateType = AppUpdateType.FLEXIBLE
                        isOfferUpdate = true
                    } else {
                        // With no matching list, isOfferUpdate stays false, so the listener never
                        // posts the -1 type.
                        updateType = -1
                    }
                    // The success listener runs later, when Play Core answers, after this
                    // coroutine has finished. Both an available update and a developer-triggered
                    // update in progress count.
                    val appUpdateInfoTask = appUpdateManager.appUpdateInfo
                    appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                        val updateAvailable = appUpdateInfo.updateAvailability() ==
                                UpdateAvailability.UPDATE_AVAILABLE ||
                                (appUpdateInfo.updateAvailability() ==
                                        UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
                        if (updateAvailable && isOfferUpdate) {
                            _startUpdateFlowData.postValue(
                                StartUpdateFlow(
                                    finalAppUpdateType = updateType,
                                    appUpdateInfo = appUpdateInfo
                                )
                            )
                            setInAppUpdateShown(true)
                        }
                    }
                }
            } catch (ex: Exception) {
                // Parse and other failures end the check without any event or post.
                ex.message
            }
        }
    }

    /**
     * Four cases. Neither flag set clears all ad units. Only the weather flag set clears the two
     * weather preload units. Only the minus-one flag set removes every cache key collected for
     * those units. Both flags set remove nothing.
     */
    fun clearAdsPreloadingCache() {
        viewModelScope.launch {
            val widgetAdsId = ArrayList<String>()
            if (isMinusOneAdsPreloadingEnabled() ||
                RemoteConfigHelper.getBoolean("platform_weather_screen_preloading_ads_enable")
            ) {
                val topSpotAdUnitId = RemoteConfigHelper.getString(
                    "weather_widget_preload_top_spot_ad_unit_id"
                )
                // Blank unit ids from remote config are left out, so a blank value never reaches
                // the cache calls.
                if (topSpotAdUnitId.isNotEmpty()) widgetAdsId.add(topSpotAdUnitId)
                val infeedAdUnitId = RemoteConfigHelper.getString(
                    "weather_widget_preload_infeed_ad_unit_id"
                )
                if (infeedAdUnitId.isNotEmpty()) widgetAdsId.add(infeedAdUnitId)
            }
            if (isMinusOneAdsPreloadingEnabled() ||
                RemoteConfigHelper.getBoolean("platform_weather_screen_preloading_ads_enable")
            ) {
                if (isMinusOneAdsPreloadingEnabled().not() &&
                    RemoteConfigHelper.getBoolean("platform_weather_screen_preloading_ads_enable")
                ) {
                    AdManagerCache.clearAdUnits(widgetAdsId)
                } else if (isMinusOneAdsPreloadingEnabled() &&
                    RemoteConfigHelper.getBoolean("platform_weather_screen_preloading_ads_enable").not()
                ) {
                    val adUnitList = ArrayList<String>()
                    for (adUnitId in widgetAdsId) {
                        if (adUnitId.isNotEmpty()) {
                            AdManagerCache.collectCacheKeys(adUnitId, true, adUnitList)
                        }
                    }
                    for (x in adUnitList) {
                        AdManagerCache.removeCache(x)
                    }
                }
            } else {
                AdManagerCache.clearAdUnits()
            }
        }
    }

    fun clearHomeButtonClickPreference() {
        defaultPreferences.putBoolean("isHomeButtonClicked", false)
    }

    /**
     * Passes ignoreExpiry = false, unlike the argument-less clearAdUnits call in
     * clearAdsPreloadingCache.
     */
    fun destroyAllAdsIfExpired() {
        viewModelScope.launch {
            AdManagerCache.clearAdUnits(ignoreExpiry = false)
        }
    }

    /**
     * Reads the value straight from FirebaseRemoteConfig, not through RemoteConfigHelper. On
     * failure it logs, sends a fetch-failed event and falls back to days 3 and 7.
     */
    fun fetchInAppReviewDays() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val typeToken = object : TypeToken<List<Long?>?>() {}.type
                inAppReviewDialogInterval = Gson().fromJson(
                    FirebaseRemoteConfig.getInstance().getString("show_in_app_review_dialog_days"),
                    typeToken
                )
            } catch (e: Exception) {
                LogUtils.log(
                    TAG, "getInAppReviewDays()",
                    "Exception while in app review ${e.message}"
                )
                val rcFetchFailEvent = CustomAnalyticsEvent.Event
                    .newEvent("rating_dialog_days_remote_config_fetch_failed")
                    .addProperty("eventsrc", "MinusOne")
                SearchFacade.sendEvent(rcFetchFailEvent)
                inAppReviewDialogInterval = arrayListOf(
                    3L,
                    7L
                )
            }
        }
    }

    /**
     * The default-launcher check runs on IO while the aliased top-level function is called at
     * once. The alias keeps that call from resolving to this member.
     */
    fun fireLauncherActEvent(intent: Intent?) {
        viewModelScope.launch(Dispatchers.IO) {
            DeviceUtil.isDefaultLauncher(intent, context)
        }
        fireLauncherActEventExt(intent)
    }

    /**
     * Counts a conversion only if the chooser was shown within the last 30 s: shown at t, a call
     * at t + 20 s sends the event and one at t + 40 s does not. The timestamp is reset to 0 every
     * time, so each showing counts at most once.
     */
    fun firePluConverted() {
        viewModelScope.launch(Dispatchers.IO) {
            val shownTime = defaultPreferences.getLong("chooser_shown_time", 0L)
            if (shownTime > 0 &&
                (System.currentTimeMillis() - shownTime) <= CHOOSER_PLU_CONVERT_EVENT_TIME
            ) {
                pushAnalyticsEvent("Homescreen_Chooser_PLU_Converted")
            }
            defaultPreferences.putLong("chooser_shown_time", 0L)
        }
    }

    /**
     * Reads the stored JSON list of widget ids and posts it only when it parses to a non-empty
     * list. A missing key posts nothing.
     */
    fun getAddedWidgetIds() {
        viewModelScope.launch(Dispatchers.IO) {
            val savedWidgetIds = AppDataStore.getValue("weather_widget_ids", null) as String?
            if (savedWidgetIds != null) {
                val type = Types.newParameterizedType(List::class.java, Int::class.javaObjectType)
                val widgetIdsList = MoshiHolder.moshiBuilder.adapter<List<Int>>(type).fromJson(savedWidgetIds)
                if (!widgetIdsList.isNullOrEmpty()) {
                    val savedWidgets = MoshiHolder.moshiBuilder.adapter<List<Int>>(
                        Types.newParameterizedType(List::class.java, Int::class.javaObjectType)
                    ).fromJson(savedWidgetIds)
                    if (savedWidgets != null) {
                        _savedWidgetsLiveData.postValue(savedWidgets)
                    }
                }
            }
        }
    }

    /**
     * Positions come from storeWidgetAndWorkspcePosition. An id not stored there is logged, and
     * the screen that the desktop db holds for it is posted.
     */
    fun getWidgetAddedScreen(modelWriter: ModelWriter, widgetId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // The lock is held only for the lookup and is released before any database call.
            if (!widgetIdsLock.withLock { widgetIdsMap.containsKey(widgetId) }) {
                LogUtils.log(
                    TAG,
                    "getWeatherWidgetScreenPosition",
                    "workspace position not updated on desktop db for $widgetId"
                )
                getWidgetAddedScreenExt(modelWriter, widgetId)
                return@launch
            }

            // The elvis return covers an id that disappears between the two locked reads.
            val pos = widgetIdsLock.withLock { widgetIdsMap[widgetId] } ?: return@launch
            val screenId = modelWriter.getScreenIdFormWorkspacePosition(pos)
            _widgetScreenIdLivedata.postValue(screenId)
        }
    }

    /**
     * addOnCompleteListener fires on failure as well as success, so a failed flow also marks the
     * review submitted and sends both events.
     */
    fun handleLaunchReviewFlow(flow: Task<Void>, tag: String) {
        flow.addOnCompleteListener {
            pushAnalyticsEvent("rating_in_app_rating_action_completed")
            defaultPreferences.putBoolean("is_in_app_review_submitted", true)
        }
        flow.addOnFailureListener { exception ->
            exception.message
            pushAnalyticsEvent("rating_in_app_rating_api_failure")
        }
    }

    /**
     * The preference write runs on IO while the aliased top-level function runs at once, without
     * waiting for it.
     */
    fun hideAppDefaultNotification(isHide: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            defaultPreferences.putBoolean("hide_app_default_notification", isHide)
        }
        hideAppDefaultNotificationExt(isHide)
    }

    /**
     * isSchemeCalendarHome returns true in this build, so the scheme and promoter checks always
     * pass and only the submitted flag decides.
     */
    fun launchInAppReview(tag: String) {
        val docScanStored = isSchemeDocScanner()
        val calendarStored = isSchemeCalendarHome()
        val isPromoter = defaultPreferences.getBoolean("isPromoter", false)
        if ((docScanStored || calendarStored || isPromoter)
            && !defaultPreferences.getBoolean("is_in_app_review_submitted", false)
        ) {
            requestForInAppReview(tag)
        }
    }

    /**
     * Preloads hot words twice, 300 ms apart, with false and then true, using a new
     * SearchActivityViewModel each time.
     */
    fun loadSearchHotwords() {
        viewModelScope.launch(Dispatchers.IO) {
            SearchActivityViewModel(context).preLoadHotWords(false)
            delay(300)
            SearchActivityViewModel(context).preLoadHotWords(true)
        }
    }

    /**
     * Posts the wallpaper icon as a bitmap only when no shortcut with that title exists. A missing
     * drawable posts nothing.
     */
    fun loadWallpaperShortcut() {
        viewModelScope.launch(Dispatchers.IO) {
            if (!isShortcutAdded(strShortcutWallpaper)) {
                ContextCompat.getDrawable(context, R.mipmap.ic_wallpaper_shortcut)?.apply {
                    _addWpShortcutData.postValue(toBitmap())
                }
            }
        }
    }

    /**
     * When enabled, posts the ad unit id from remote config with fixed source strings. When
     * disabled, nothing is posted.
     */
    fun loadWpAppOpenAd() {
        viewModelScope.launch(Dispatchers.IO) {
            val appOpenAdEnable = RemoteConfigHelper.getBoolean(
                "Platform_Wallpaper_AppOpenAd_Enable"
            )
            if (appOpenAdEnable) {
                val appOpenAdMapping = RemoteConfigHelper.getString(
                    "Platform_Wallpaper_AppOpenAd_Unit_Id"
                )
                _loadWpAppOpenAdData.postValue(
                    AdModel(
                        appOpenAdMapping,
                        "Wallpaper",
                        "Homescreen_Wallpaper"
                    )
                )
            }
        }
    }

    /**
     * Clears only the interrupted flag. is_on_boarding_complete is not touched here.
     */
    fun markOnBoardingCompleted() {
        viewModelScope.launch(Dispatchers.IO) {
            defaultPreferences.putBoolean("isOnBoardingInterrupted", false)
        }
    }

    /**
     * Same path as addAllPendingShortCuts, including the wait for an app list.
     */
    fun markFennoVexFinished() {
        addAllPendingShortCuts()
    }

    /**
     * Handles only request code 667. A non-OK result reports update_failure with value 5. The
     * shown flag is set for every result, so the next checkAppUpdate call only clears it.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 667) {
            if (resultCode != Activity.RESULT_OK) {
                val event = CustomAnalyticsEvent.Event.newEvent("update_failure")
                    .addProperty("strvalue", 5)
                    .addProperty("strvalue2", "1.12.2")
                SearchFacade.sendEvent(event)
            }
            setInAppUpdateShown(true)
        }
    }

    fun onClickShortcutHelpPage(itemInfo: ItemInfo) {
        val eventSource = if (itemInfo is WorkspaceItemInfo) "Homescreen" else "Appdrawer"
        pushAnalyticsEvent(
            actionEvent = "Longpress_Menu_HelpOption_Clicked", strValue = eventSource
        )
    }

    fun onClickShortcutHelpResetPage(itemInfo: ItemInfo) {
        val eventSource = if (itemInfo is WorkspaceItemInfo) "Homescreen" else "Appdrawer"
        pushAnalyticsEvent(
            actionEvent = "Longpress_Menu_ResetOption_Clicked", strValue = eventSource
        )
    }

    /**
     * Passes the unit ids, this Application and the event source on to AdViewPreloader.
     */
    fun preLoadAdViews(preLoadAdUnitIds: Map<String, Array<AdSize>>, eventSource: String = "") {
        AdViewPreloader.preLoadAdViews(preLoadAdUnitIds, context, eventSource)
    }

    /**
     * Waits 200 ms, then needs ads enabled and the weather preloading flag set. Because that flag
     * is already true inside, the inner choices always pick the preload unit keys. An empty map is
     * still passed on when both ad types are disabled.
     */
    fun preLoadWidgetAdViews() {
        viewModelScope.launch {
            delay(WIDGET_ADS_LOAD_DELAY)
            if (AdsConfig.isEnabled()) {
                val preLoadAdUnitIds: MutableMap<String, Array<AdSize>> = mutableMapOf()
                if (RemoteConfigHelper.getBoolean("platform_weather_screen_preloading_ads_enable")) {
                    if (RemoteConfigHelper.getBoolean("enable_platform_weather_screen_top_spot_ad")) {
                        val topSpotAdUnitId = RemoteConfigHelper.getString(
                            if (RemoteConfigHelper.getBoolean("platform_weather_screen_preloading_ads_enable"))
                                "weather_widget_preload_top_spot_ad_unit_id"
                            else "weather_widget_top_spot_ad_unit_id"
                        )
                        val topSpotAdSize = arrayOf(AdSize.BANNER, AdSize.LARGE_BANNER)
                        // Two unit ids with the same value share one map key, so the infeed sizes
                        // would replace these.
                        preLoadAdUnitIds[topSpotAdUnitId] = topSpotAdSize
                    }
                    if (RemoteConfigHelper.getBoolean("enable_platform_weather_screen_infeed_ad")) {
                        val infeedAdUnitId = RemoteConfigHelper.getString(
                            if (RemoteConfigHelper.getBoolean("platform_weather_screen_preloading_ads_enable"))
                                "weather_widget_preload_infeed_ad_unit_id"
                            else "weather_widget_infeed_ad_unit_id"
                        )
                        val infeedAdSize = arrayOf(AdSize.MEDIUM_RECTANGLE)
                        preLoadAdUnitIds[infeedAdUnitId] = infeedAdSize
                    }
                }
                preLoadAdViews(preLoadAdUnitIds, "homescreen_widget")
            }
        }
    }

    /**
     * All other arguments of the full overload are passed as null.
     */
    fun pushAnalyticsEvent(actionEvent: String) {
        pushAnalyticsEvent(null, actionEvent, null, null, null, null)
    }

    fun pushLauncherOnCreateCalledEvent() {
        pushAnalyticsEvent("launcher_on_create_called")
    }

    /**
     * The debounce guards only the onboarding event. The aliased top-level function runs on every
     * call, even inside the 500 ms window.
     */
    fun pushOnBoardingRelatedEvent() {
        invokeFunctionWithDebounce {
            viewModelScope.launch(Dispatchers.IO) {
                if (DeviceUtil.isDefaultLauncher(context)) {
                    if (!isOnBoardingCompleted() && !isOnBoardingInterrupted()) {
                        pushAnalyticsEvent("Homescreen_PLU_Opened")
                    }
                }
            }
        }
        pushOnBoardingRelatedEventExt()
    }

    /**
     * Regular items are checked first. Popular-app shortcuts send a separate event with the app
     * name, and any other item sends nothing.
     */
    fun pushShortcutMenuEvent(itemInfo: ItemInfo) {
        if (ShortcutMenuHelper.isRegularItem(context, itemInfo)) {
            val mEventSource = if (itemInfo is WorkspaceItemInfo) "Homescreen" else "Appdrawer"
            pushAnalyticsEvent(
                actionEvent = "Longpress_Menu_Opened",
                strValue = mEventSource
            )
        } else if (ShortcutMenuHelper.isPopularAppShortcut(context, itemInfo)) {
            val batchedString2 = ShortcutMenuHelper.getPopularAppName(itemInfo)
            val batchedString = context.getString(R.string.app_shortcut)
            pushAnalyticsEvent(
                actionEvent = "homescreen_popular_apps_longpress_click",
                strValue = batchedString,
                strValue2 = batchedString2
            )
        }
    }

    /**
     * Fetches and activates remote configs when they have been marked stale.
     */
    fun refreshRemoteConfigs() {
        // The stale path marks remote_config_refreshed, fetches with a zero minimum interval and
        // activates on success. A failed fetch leaves config_stale set, so the next call tries
        // again. The other path fetches and activates through RemoteConfigHelper on IO.
        viewModelScope.launch {
            if (defaultPreferences.getBoolean("config_stale", false)) {
                defaultPreferences.putBoolean("remote_config_refreshed", true)
                FirebaseRemoteConfig.getInstance()
                        .fetch(0)
                        .addOnCompleteListener { task: Task<Void?> ->
                            if (task.isSuccessful) {
                                FirebaseRemoteConfig.getInstance().activate().addOnCompleteListener {
                                    // Cleared when activate completes, whether or not activation
                                    // succeeded.
                                    defaultPreferences.putBoolean("config_stale", false)
                                    try {
                                        RemoteConfigStore.scope.launch {
                                            EventBus.getDefault().postSticky(RemoteConfigRefreshedEvent())
                                            // rescheduleTypeTagWorker advances the snapshot as it
                                            // checks, so only the first check after a change
                                            // schedules the worker.
                                            if (rescheduleTypeTagWorker()) {
                                                TypeTagWorkScheduler.schedule(this@LauncherViewModel.getApplication())
                                            }
                                        }
                                        checkAbConfigChange()
                                    } catch (e: Exception) {
                                        e.message
                                    }
                                }
                            } else {
                                task.exception.toString()
                            }
                        }
            } else withContext(Dispatchers.IO) {
                RemoteConfigHelper.fetchAndActivate()
                if (rescheduleTypeTagWorker()) TypeTagWorkScheduler.schedule(getApplication())
                checkAbConfigChange()
            }
        }
    }


    /**
     * A successful request posts the ReviewInfo for the UI to launch the flow. A failure sends an
     * analytics event.
     */
    fun requestForInAppReview(tag: String) {
        pushAnalyticsEvent(actionEvent = "rating_in_app_rating_api_called")
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                _reviewInfo.postValue(reviewInfo)
            } else {
                if (task.exception is ReviewException) {
                    (task.exception as ReviewException).errorCode
                }
                pushAnalyticsEvent("rating_in_app_rating_api_failure")
            }
        }
    }

    /**
     * Stores the EXIT screen name as the current onboarding screen.
     */
    fun resetOnboardingState() {
        defaultPreferences.putString(
            "Onboarding_screen_pref", OnboardingScreen.EXIT.screenName
        )
    }

    /**
     * Calls the re-prompt check without incrementing, so running this does not move the re-prompt
     * counter. Requires mode value 2.
     */
    fun runGoogleReviewSwipeOperation() {
        if (RemoteConfigHelper.getBoolean("sidebar_enable_in_app_review") &&
            RemoteConfigHelper.getInt("platform_minus_one_enable_in_app_rating") == 2 &&
            !shouldShowInAppRatingRePromptDialog()
        ) {
            inAppSecondDaySwipeRightFlow()
        }
    }

    /**
     * Increments the re-prompt swipe count when the gate passes, then posts the three dialog
     * strings when the count hits offset or a period step.
     */
    fun runRePromptInAppReview() {
        viewModelScope.launch {
            val shouldRePrompt = shouldShowInAppRatingRePromptDialog(true)
            if (shouldRePrompt) {
                val dialogParams = Pair(
                    true,
                    Triple(
                        RemoteConfigHelper.getString("positive_reprompt_H1"),
                        RemoteConfigHelper.getString("positive_reprompt_H2"),
                        RemoteConfigHelper.getString("positive_reprompt_CTA")
                    )
                )
                _showInAppReviewRePromptDialog.postValue(dialogParams)
            }
        }
    }

    /**
     * The count goes up only while rating or the permission prompt is possible. Both checks get
     * the new value: a stored 4 is written as 5 and 5 is checked.
     */
    fun runSwipeCountBasedOperations() {
        if (isSidebarInAppReviewEnable() || shouldShowNotificationPermission()) {
            viewModelScope.launch(Dispatchers.IO) {
                val swipeCount = defaultPreferences.getInt("sidebar_swipe_count", 0)
                defaultPreferences.putInt("sidebar_swipe_count", swipeCount + 1)
                checkAndShowInAppRating(swipeCount + 1)
                checkAndShowNotificationPermission(swipeCount + 1)
            }
        }
    }

    /**
     * Fire-and-forget on Main. A delay of 0 or less runs the function without waiting.
     */
    fun runTaskOnMainThread(function: () -> Unit, mDelay: Long) {
        viewModelScope.launch(Dispatchers.Main) {
            if (mDelay > 0) delay(mDelay)
            function()
        }
    }

    /**
     * Suspends the caller until the function has run on Main. Only a delay of exactly 0 skips
     * delay(), and a negative value returns from delay() at once.
     */
    private suspend fun runTaskOnMainThread(taskDelay: Long, function: () -> Unit) {
        withContext(Dispatchers.Main) {
            if (taskDelay != 0L) {
                delay(taskDelay)
            }
            function()
        }
    }

    fun saveIsAppInForeground(isAppInForeground: Boolean) {
        AppDataStore.getInstance().putBoolean("is_app_in_foreground", isAppInForeground)
    }

    /**
     * Calls made while the screen is off change nothing. Otherwise it stores always or just_once
     * and sets the matching analytics user property.
     */
    fun setCurrentLauncherMode(isDefault: Boolean, isScreenOff: Boolean) {
        if (!isScreenOff) {
            defaultPreferences.putString(
                "current_launcher_mode",
                if (isDefault) "always" else "just_once"
            )
            viewModelScope.launch(Dispatchers.IO) {
                FirebaseAnalytics.getInstance(getApplication<Application>()).setUserProperty(
                    "launcher_mode", if (isDefault) "PLU" else "NonPLU"
                )
            }
        }
    }

    fun setFlavourShortcutUpdated() {
        viewModelScope.launch(Dispatchers.Default) {
            defaultPreferences.putBoolean("pref_flavour_shortcut_updated", true)
        }
    }

    /**
     * The date is stored before the event is sent. The event carries the screen diagonal from
     * DisplayUtils as mobile_ppi.
     */
    fun shouldSendUserActive() {
        val userActiveDate = this.userActiveDate
        if (userActiveDate == null || MiscUtils.shouldSendUserActive(userActiveDate)) {
            this.userActiveDate = Date()
            val ppi = DisplayUtils.getScreenDiagonal(context)
            pushAnalyticsEvent(actionEvent = "currentstatus", customProperties = mapOf("mobile_ppi" to ppi))
        }
    }

    /**
     * Posts true while onboarding is incomplete. When called from resume, it also clears a pending
     * home-button click.
     */
    fun showSplashScreenIfNeeded(fromResume: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            val showAdditionalScreen =
                defaultPreferences.getBoolean("is_on_boarding_complete", false).not()
            if (fromResume && defaultPreferences.getBoolean(
                    "isHomeButtonClicked",
                    false
                )
            ) {
                defaultPreferences.putBoolean(
                    "isHomeButtonClicked", false
                )
            }
            _showSplashScreenLiveData.postValue(showAdditionalScreen)
        }
    }

    fun storeAppScheme() {
        viewModelScope.launch(Dispatchers.IO) {
            (LauncherHelper.getInstance(context.applicationContext).preferences as AppPreferences)
                .putString("app_scheme", "calendarhome")
        }
    }

    /**
     * Rebuilds the map from the stored JSON on every call, sets this widget's position and writes
     * the whole map back. Stored {7:3} with (9, 12) gives {7:3, 9:12}, and then (7, 5) gives {7:5,
     * 9:12}.
     */
    fun storeWidgetAndWorkspcePosition(appWidgetId: Int, position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
          widgetIdsLock.withLock {
            // Cleared first, so entries left in memory are replaced by what the store holds.
            widgetIdsMap.clear()
            val savedIds = AppDataStore.getValue(
                "weather_widget_id_workspace_position", null
            ) as String?
            if (savedIds == null) {
                widgetIdsMap[appWidgetId] = position
            } else {
                val savedIdsMap =
                    MoshiHolder.moshiBuilder.adapter<Map<Int, Int>>(
                        Types.newParameterizedType(
                            Map::class.java, Int::class.javaObjectType, Int::class.javaObjectType
                        )
                    ).fromJson(savedIds)
                if (savedIdsMap != null) widgetIdsMap.putAll(savedIdsMap)
                widgetIdsMap[appWidgetId] = position
            }
            val jsonWorkSpaceId =
                MoshiHolder.moshiBuilder.adapter<Map<Int, Int>>(
                    Types.newParameterizedType(
                        Map::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType
                    )
                )
                    .toJson(widgetIdsMap)
            AppDataStore.getInstance().putString(
                "weather_widget_id_workspace_position", jsonWorkSpaceId
            )
          }
        }
    }

    /**
     * Two separate coroutines: the log runs on Main and the event on IO. A null tag sends no
     * event.
     */
    fun trackDefaultHome(tag: String?, from: String?) {
        viewModelScope.launch {
                Logger.log(
                        tag.toString(),
                        from.toString(),
                        "isDefaultHome: " + isDefaultLauncher()
                                                )
        }
        viewModelScope.launch(Dispatchers.IO) {
            if (DeviceUtil.isDefaultLauncher(context)) {
                pushAnalyticsEvent(actionEvent = tag ?: return@launch, strValue = from)
            }
        }
    }

    /**
     * Replaces the app list in place. It starts the pending shortcut add only when popular apps
     * were not added yet, an add is pending and the sidebar intro has been shown.
     */
    fun updateAllAppsList(allApps: ArrayList<AppInfo>) {
        allApplications.clear()
        allApplications.addAll(allApps)
        if (defaultPreferences.getBoolean("homescreen_popular_apps_added", false).not() &&
            pendingShorcutAdding && defaultPreferences.getBoolean(
                "sidebar_intro_shown", false
            )
        ) {
            addAllPendingShortCuts()
        }
    }

    /* Increments the stored days-in-permanent-mode count and reports it as a user property */
    fun updateDaysInPermanentMode() {
        // Each call adds one to the stored count, so calling twice on one day counts two.
        viewModelScope.launch(Dispatchers.IO) {
            FirebaseAnalytics.getInstance(getApplication<Application>()).setUserProperty(
                "is_in_permanent_mode", "true"
            )
            val daysInPermanentMode = defaultPreferences.getInt(
                "days_in_permanent_mode", 0
            )
            defaultPreferences.putInt(
                "days_in_permanent_mode", daysInPermanentMode + 1
            )
            FirebaseAnalytics.getInstance(getApplication<Application>()).setUserProperty(
                "days_in_permanent_mode",
                (daysInPermanentMode + 1).toString()
            )
        }
    }

    /* Increments the stored days-since-install count and reports it as a user property */
    fun updateDaysSinceInstall() {
        // Each call adds one to the stored count and reports the new value as a string.
        viewModelScope.launch(Dispatchers.IO) {
            val daysSinceInstall = defaultPreferences.getInt(
                "days_since_install", 0
            )
            defaultPreferences.putInt(
                "days_since_install", daysSinceInstall + 1
            )
            FirebaseAnalytics.getInstance(getApplication<Application>()).setUserProperty(
                "days_since_install",
                (daysSinceInstall + 1).toString()
            )
        }
    }

    /**
     * Read and write run in one IO coroutine. The new count feeds isRePromptCountNotExceed.
     */
    fun updateInAppReviewRePromptCount() {
        viewModelScope.launch(Dispatchers.IO) {
            val preference = defaultPreferences
            val repromptCount = defaultPreferences.getInt("reprompt_dialog_shown_count", 0)
            preference.putInt("reprompt_dialog_shown_count", repromptCount + 1)
        }
    }

    /**
     * Stored on IO, so a read right after this call may still see the old value.
     */
    fun updateScreenActiveState(state: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            defaultPreferences.putBoolean("launcher_screen_active", state)
        }
    }

    /**
     * Returns true once per change, because it updates the snapshot as soon as a difference is
     * seen.
     */
    private fun rescheduleTypeTagWorker(): Boolean {
        return if (typeTagConfigManager.hasConfigChanged()) {
            typeTagConfigManager.updateConfigValues()
            true
        } else false
    }

    /**
     * Calls within 500 ms of the last accepted one are dropped. Accepted at 1000, a call at 1300
     * is dropped and one at 1600 runs. The timestamp is taken after the function returns.
     */
    private fun invokeFunctionWithDebounce(function: () -> Unit) {
        if (SystemClock.elapsedRealtime() - lastCalledTime < DEBOUNCE_TIME) {
            return
        }
        function()
        lastCalledTime = SystemClock.elapsedRealtime()
    }

    fun getLoadWpAppOpenAdData(): LiveData<AdModel> {
        return _loadWpAppOpenAdData
    }

    fun getAddWpShortcutData(): LiveData<Bitmap?> {
        return _addWpShortcutData
    }

    fun getStartUpdateFlowData(): LiveData<StartUpdateFlow> {
        return _startUpdateFlowData
    }

    fun getAppInstallStateData(): LiveData<InstallState> {
        return _appInstallStateData
    }

    fun getShowInAppReviewData(): LiveData<Boolean> {
        return _showInAppReviewData
    }

    fun getShowInAppReviewAtDayData(): LiveData<String> {
        return _showInAppReviewAtDayData
    }

    fun getShowInAppReviewDialog(): LiveData<Boolean> {
        return _showInAppReviewDialog
    }

    fun getAddOverlappingShortCutsAgain(): LiveData<ArrayList<ItemInfo>> {
        return _addOverlappingShortCutsAgain
    }

    fun getAddHomeScreenPopularAppsShortcuts(): LiveData<List<ItemInfo>> {
        return _addHomeScreenPopularAppsShortcuts
    }

    fun getSavedWidgetsLiveData(): LiveData<List<Int>> {
        return _savedWidgetsLiveData
    }

    fun getReviewInfo(): LiveData<ReviewInfo> {
        return _reviewInfo
    }

    /**
     * Returns the map itself, not a copy, without taking widgetIdsLock.
     */
    fun getWidgetIdsMap(): HashMap<Int, Int> {
        return widgetIdsMap
    }

    /**
     * Replaces the map reference. The next storeWidgetAndWorkspcePosition call clears it and
     * refills it from the store.
     */
    fun setWidgetIdsMap(widgetIdsMap: HashMap<Int, Int>) {
        this.widgetIdsMap = widgetIdsMap
    }

    fun getShowSplashScreenLiveData(): LiveData<Boolean> {
        return _showSplashScreenLiveData
    }

    fun getShowInAppReviewRePromptDialog(): LiveData<Pair<Boolean, Triple<String, String, String>>> {
        return _showInAppReviewRePromptDialog
    }

    fun getWidgetScreenIdLivedata(): LiveData<Int> {
        return _widgetScreenIdLivedata
    }

    fun getShowNotificationPermission(): LiveData<Boolean> {
        return _showNotificationPermission
    }

    fun getShortCutsMap(): TreeMap<Int, ItemInfo> {
        return shortCutsMap
    }

    fun getManager(): ReviewManager {
        return manager
    }

    fun setManager(manager: ReviewManager) {
        this.manager = manager
    }

    fun getHomeScreenPopularAppsCount() = homeScreenPopularAppsCount

    /**
     * Register this with the AppUpdateManager to feed updateInstallStatus and the install state
     * event.
     */
    fun getInstallStateUpdatedListener(): InstallStateUpdatedListener = installStateUpdatedListener
}
