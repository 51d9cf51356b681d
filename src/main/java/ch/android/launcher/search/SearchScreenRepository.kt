/*
 * Gathers the data a search screen shows: popular words from the hotword manager's implementation,
 * recently used apps, recent searches and web search suggestions. Recent apps take a path from the
 * prediction state's component keys, through getAppInfoList (launcher apps store or activity
 * lookup) and transformToAppsUiModel, into the cached recentAppsUiList. Lookups run on the IO
 * dispatcher, and an empty list is reported as an error Result. The OrEmpty variants turn any
 * non-success Result into an empty list.
 */
package ch.android.launcher.search

import android.content.Context
import android.os.Handler
import android.os.Process
import app.ixvebex.HotwordManager
import logging.Logger
import ch.android.launcher.globalsearch.providers.web.WebSearchProvider
import ch.android.launcher.search.models.AppIconModel
import com.android.launcher3.AppInfo
import com.android.launcher3.Launcher
import com.android.launcher3.LauncherAppState
import com.android.launcher3.LauncherModel
import com.android.launcher3.appprediction.PredictionUiStateManager
import com.android.launcher3.compat.LauncherAppsCompat
import com.android.launcher3.compat.UserManagerCompat
import com.android.launcher3.util.ComponentKey
import com.welrovan.android.model.CustomSearch
import com.welrovan.android.model.IxveBex
import com.welrovan.android.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import recentsearch.RecentSearchRepository
import threading.postTo
import threading.runOnUiThread

class SearchScreenRepository(
    private val ixveBexRepo: HotwordManager,
    private val searchSuggestionRepo: WebSearchProvider,
    private val recentSearchRepo: RecentSearchRepository
) : SearchRepository {

    private val TAG = "##SearchScreenRepository##"
    /**
     * Cache of the last fetched recent apps, refilled in place on each fetch; the same list object
     * is what getRecentApps returns.
     */
    private var recentAppsUiList = mutableListOf<AppIconModel>()

    /*This will return app info from launcher which is used to create our own view */
    private suspend fun getAppInfoList(
        componentKeysRecentApps: List<ComponentKey>,
        context: Context
    ): List<AppInfo> = withContext(Dispatchers.IO) {
        // Output keeps the order of componentKeysRecentApps; keys that match nothing are skipped,
        // so the list can be shorter than the input.
        val apps = ArrayList<AppInfo>()
        val myUserHandle = Process.myUserHandle()

        // Initialize LauncherAppsCompat
        Launcher.getLauncher(context.applicationContext)?.let {
            // If no Launcher is found for the application context, the whole block is skipped and
            // an empty list is returned.
            val launcherApps = LauncherAppsCompat.getInstance(it)
            val state = LauncherAppState.getInstance(it)
            val iconCache = state.iconCache
            val usermanager = UserManagerCompat.getInstance(it)
            // Quiet mode is read once for this process's user and given to every AppInfo built
            // below.
            val isLocked = usermanager.isQuietModeEnabled(myUserHandle)
            componentKeysRecentApps.forEach { componentKey ->
                // Get AppInfo for each ComponentKey
                val appInfo = it.appsView.appsStore.getApp(componentKey)
                if (appInfo != null) {
                    apps.add(appInfo)
                } else {    // initialize AppInfo using ComponentName
                    // Iterate through activities to find matching ComponentName
                    val matchingActivities = launcherApps.getActivityList(componentKey.componentName.packageName, myUserHandle)
                    // The package's activities are scanned, and the first one whose ComponentName
                    // equals the key's is used; the break at the end stops after that match.
                    for (activity in matchingActivities) {
                        if (activity.componentName == componentKey.componentName) {
                            // Built for this process's user handle rather than the user stored in
                            // the key.
                            val launcherAppInfo = AppInfo(activity, myUserHandle, isLocked)
                            // The icon is read on the worker looper, and the add waits for it on
                            // this thread, like the apps found in the apps store.
                            suspendCancellableCoroutine<Unit> { cont ->
                                Handler(LauncherModel.getWorkerLooper()).postTo {
                                    //This reads the icon and loads into appInfo Image
                                    iconCache.getTitleAndIcon(launcherAppInfo, false)
                                    // Resuming here lets the suspended coroutine continue, so the
                                    // add below only runs after getTitleAndIcon has filled the
                                    // AppInfo.
                                    cont.resume(Unit)
                                }
                            }
                            apps.add(launcherAppInfo)
                            break
                        }
                    }
                }
            }
        }

        apps
    }

    /*This will transform the app info to our own view model, which will be shown in our UI*/
    private suspend fun transformToAppsUiModel(
        appsFromLauncher: List<AppInfo>,
        context: Context
    ): List<AppIconModel> = withContext(Dispatchers.IO) {
        val appList = mutableListOf<AppIconModel>()

        appsFromLauncher.forEach {
            try {
                // An app whose conversion throws is logged and left out, so the result may hold
                // fewer models than the input.
                val appIconModel = it.convertToAppIconModel(context)
                appList.add(appIconModel)
            } catch (e: Exception) {
                Logger.log("${SearchActivityViewModel.javaClass.simpleName} $e")
                e.printStackTrace()
            }
        }

        appList
    }

    /*Helper function to use in this class*/
    suspend fun getAppUiModel(
        componentKeys: List<ComponentKey>,
        context: Context
    ): List<AppIconModel> {
        //get app model
        val appsFromLauncher = getAppInfoList(componentKeys, context)
        //get app Ui model
        val appIconModels = transformToAppsUiModel(appsFromLauncher, context)
        // Both steps switch to the IO dispatcher themselves, so callers may call this from any
        // context.
        return appIconModels
    }

    override suspend fun getPopularWords(
        placementId: String,
        count: Int
    ): Result<List<IxveBex>?> {
        return withContext(Dispatchers.IO) {
            // The Result from the hotword manager's implementation is returned unchanged,
            // including a null data list.
            ixveBexRepo.implementation
                .getPopularWords(placementId, count)
        }
    }

    override suspend fun getRecentApps(
        count: Int,
        context: Context,
        fetchNew: Boolean
    ): Result<List<AppIconModel>> {
        // The cache is reused only when fetchNew is false and it already holds apps; an empty
        // cache always triggers a fresh fetch.
        if (!fetchNew && recentAppsUiList.isNotEmpty())
            return Result.success(recentAppsUiList)

        // The count limit is applied to the keys before conversion. With count 5 and one key
        // failing, four apps come back, and with count 0 the result is an error.
        val recentComponentKeys = PredictionUiStateManager.INSTANCE.get(context).currentState.apps
            .take(count)
            .map { it.componentKey }

        val recentAppsUiList = getAppUiModel(recentComponentKeys, context)

        // The local val shadows the field, so the cache must be reached through this.
        this.recentAppsUiList.apply {
            clear()
            addAll(recentAppsUiList)
        }

        // On an empty result the cache has already been cleared, so the next call fetches again
        // even when fetchNew is false.
        return if (recentAppsUiList.isEmpty()) Result.error("Unable to fetch Recent Apps", null)
        else Result.success(recentAppsUiList)
    }

    override suspend fun getRecentSearches(
        query: String, maxCount: Int
    ): Result<List<CustomSearch>> {
        return withContext(Dispatchers.IO) {
            val recentSearches = recentSearchRepo.getRecentSearches(query, maxCount)

            // An empty match list is reported as an error rather than an empty success.
            if (recentSearches.isEmpty()) Result.error("Unable to fetch Recent Searches", null)
            else Result.success(recentSearches)
        }
    }

    suspend fun getRecentSearchesOrEmpty(
        query: String, maxCount: Int
    ): List<CustomSearch> {
        return withContext(Dispatchers.IO) {
            // A success carrying null data and every other status both give an empty list, so
            // callers never see null.
            getRecentSearches(query, maxCount).run {
                when (status) {
                    Result.Status.SUCCESS -> data ?: emptyList()
                    Result.Status.ERROR -> emptyList()
                    else -> emptyList()
                }
            }
        }
    }

    override suspend fun getSearchSuggestions(
        query: String, maxCount: Int
    ): Result<List<String>> {
        return withContext(Dispatchers.IO) {
            val searchSuggestions = searchSuggestionRepo.getSuggestions(query, maxCount)

            // As with recent searches, no suggestions at all is treated as an error.
            if (searchSuggestions.isEmpty()) Result.error("Unable to fetch Search suggestions", null)
            else Result.success(searchSuggestions)
        }
    }

    suspend fun getSearchSuggestionsOrEmpty(
        query: String, maxCount: Int
    ): List<String> {
        return withContext(Dispatchers.IO) {
            // Same collapse as getRecentSearchesOrEmpty: only a success with data yields anything
            // non-empty.
            getSearchSuggestions(query, maxCount).run {
                when (status) {
                    Result.Status.SUCCESS -> data ?: emptyList()
                    Result.Status.ERROR -> emptyList()
                    else -> emptyList()
                }
            }
        }
    }
}
