/*
 * Holds the search screen's state as LiveData and routes queries, clicks and analytics. Typed text
 * goes through updateSearchQueryFlow into a shared flow that the init collector reads with
 * collectLatest, so a newer query cancels a suggestion load still running for an older one;
 * loadSuggestions then sets search mode and publishes rows. fetchInitialData fills the empty-box
 * content: recent searches, recent apps and, when both remote flags allow, popular words. Clicks
 * on suggestions, apps and hotwords start the web search or the app and log events tagged with
 * searchSource; each shown-event fires once until its flag is set true again.
 */
package ch.android.launcher.search

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.view.inputmethod.EditorInfo
import android.webkit.URLUtil
import android.widget.TextView
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.SearchFacade
import ch.android.launcher.search.models.AppIconModel
import com.android.launcher3.LauncherAppState
import com.android.launcher3.allapps.search.AllAppsSearchBarController
import com.android.launcher3.graphics.DrawableFactory
import com.android.launcher3.util.ComponentKey
import com.welrovan.android.model.CustomSearch
import com.welrovan.android.model.IxveBex
import helpers.searchWebWithDefaults
import launcher.LauncherHelper
import remoteconfig.RemoteConfigStore
import app.base.LayoutHolder
import app.ixvebex.HotwordManager
import ch.android.launcher.globalsearch.SearchProvider
import ch.android.launcher.globalsearch.SearchProviderManager
import ch.android.launcher.globalsearch.providers.web.WebSearchProvider
import ch.android.launcher.search.models.CustomSearchUiModel
import com.android.launcher3.R
import com.welrovan.android.model.CustomAnalyticsEvent
import com.welrovan.android.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import recentsearch.RecentSearchRepository
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The state of the search screens: the typed query's web suggestions (recent searches that start with
 * it first), the recent searches shown when the box is empty, and whether the screen is in search mode.
 */
class SearchActivityViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        /**
         * Caps passed to the repository: eight web suggestions, and five each of recent searches,
         * popular words and recent apps.
         */
        private const val MAX_SUGGESTIONS = 8
        private const val MAX_RECENT_SEARCHES = 5
        private const val MAX_POPULAR_WORDS = 5
        private const val MAX_RECENT_APPS = 5
    }

    private val configChange = AtomicBoolean(false)
    /**
     * One buffer slot that drops the oldest value, so tryEmit never fails or suspends and stale
     * queries from fast typing are skipped.
     */
    private val searchQueryFlow = MutableSharedFlow<String>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val searchDao by lazy { SearchApi.searchDao(application) }
    private val recentSearchRepository by lazy { RecentSearchRepository(searchDao) }
    /**
     * Built on first use; the cast requires the provider from SearchProviderManager to be a
     * WebSearchProvider, which holds while that provider is Bing.
     */
    private val repository by lazy { SearchScreenRepository(HotwordManager, searchProvider as WebSearchProvider, recentSearchRepository) }
    /**
     * Each JvmName on these three setters renames it so it does not clash on the JVM with the
     * same-named set function declared below.
     */
    @set:JvmName("assignSearchSource")
    var searchSource: String? = ""
    @set:JvmName("assignFireTypingSuggestionShownEvent")
    var fireTypingSuggestionShownEvent = true
    @set:JvmName("assignFireAppSuggestionShownEvent")
    var fireAppSuggestionShownEvent = true
    var isSourceFromChromeTab = false
    var searchText = ""
        private set
    var hotWordsFromCache = false
        private set
    /**
     * A null searchSource reads as an empty string in every event.
     */
    private val source: String get() = searchSource.orEmpty()

    val searchProvider: SearchProvider by lazy { SearchProviderManager.getInstance(application).provider }
    val searchSuggestionLiveData = MutableLiveData<Result<List<LayoutHolder>>>()
    val allRecentSearchesLiveData = MutableLiveData<List<LayoutHolder>>()
    val isInSearchModeLiveData: LiveData<Boolean> = MutableLiveData(false)
    val isInSearchMode: Boolean get() = isInSearchModeLiveData.value == true
    val screenOpenRecentSearchEnabled: Boolean get() = ShowHistoryBasedSearchProvider()
    val popularWordsLiveData = MutableLiveData<List<LayoutHolder>>()
    val listOfAppsLiveData: LiveData<List<AppIconModel>> = MutableLiveData()
    /** The apps last started through the launcher show while the box is empty. */
    val isRecentAppsEnabled: Boolean get() = true
    val hotwordsEnabled: Boolean
        get() = RemoteConfigStore.getBoolean("is_hotwords_enabled") &&
            RemoteConfigStore.getBoolean("platform_search_screen_open_enable_hotwords")
    val hotwordsTitle: String get() = RemoteConfigStore.getString("hotwords_title")
    /**
     * Only onSearchResult does work, turning the matched keys into app icons; the other callbacks
     * do nothing and submit reports the search as handled.
     */
    val searchAlgorithmCallbacks = object : AllAppsSearchBarController.Callbacks {
        override fun onSearchResult(query: String?, apps: ArrayList<ComponentKey>?, suggestions: List<String>?) = updateAppSuggestions(apps)
        override fun onQueryChanged(query: String?) {}
        override fun clearSearchResult() {}
        override fun onSubmitSearch(): Boolean = true
        override fun onSearchBarFocusChanged(hasFocus: Boolean) {}
    }

    init {
        viewModelScope.launch { searchQueryFlow.collectLatest { loadSuggestions(it) } }
    }

    /**
     * Returns the flag object itself, so callers can both set and read it across an activity
     * recreation.
     */
    fun isConfigChange(): AtomicBoolean = configChange

    fun setSearchSource(searchSource: String) {
        this.searchSource = searchSource
    }

    fun setSearchText(text: String) {
        searchText = text
    }

    fun setFireTypingSuggestionShownEvent(fire: Boolean) {
        fireTypingSuggestionShownEvent = fire
    }

    fun setFireAppSuggestionShownEvent(fire: Boolean) {
        fireAppSuggestionShownEvent = fire
    }

    /**
     * Logs at most once until setFireAppSuggestionShownEvent(true) re-arms it.
     */
    fun pushAppSuggestionShownEvent() {
        if (fireAppSuggestionShownEvent) {
            fireAppSuggestionShownEvent = false
            SearchFacade.logCustomEvent(CustomAnalyticsEvent.Event.newEvent("searchscreen_appsuggestionshown")
                .addProperty("search_src", source))
        }
    }

    fun fetchInitialData() {
        loadRecentSearches()
        loadRecentApps()
        if (hotwordsEnabled) loadPopularWords()
    }

    /** The launcher's predicted apps (the last ones started through it), newest first. */
    fun loadRecentApps() {
        // A result without data posts an empty list, replacing the apps shown before.
        viewModelScope.launch {
            (listOfAppsLiveData as MutableLiveData).value = repository.getRecentApps(MAX_RECENT_APPS, getApplication(), true).data.orEmpty()
        }
    }

    fun updateSearchMode(isInSearchMode: Boolean) {
        // Writes only on a change, so observers are not woken by a repeated state.
        if (isInSearchModeLiveData.value != isInSearchMode) (isInSearchModeLiveData as MutableLiveData).value = isInSearchMode
    }

    fun updateSearchQueryFlow(query: String) {
        // With DROP_OLDEST, tryEmit always succeeds, so callers need no coroutine.
        searchQueryFlow.tryEmit(query)
    }

    /** A blank query leaves search mode; otherwise the rows are the matching recent searches, then the web suggestions. */
    private suspend fun loadSuggestions(query: String) {
        // Whitespace-only text counts as blank: it leaves search mode and posts an error result
        // rather than leaving the old rows.
        if (query.isBlank()) {
            updateSearchMode(false)
            searchSuggestionLiveData.value = Result.error("Empty query")
            return
        }
        updateSearchMode(true)
        // Both repository reads run on the IO dispatcher; the LiveData writes after this block run
        // back on viewModelScope's main dispatcher.
        val rows = withContext(Dispatchers.IO) {
            val recents = if (screenOpenRecentSearchEnabled) repository.getRecentSearchesOrEmpty(query, MAX_RECENT_SEARCHES).map { it.searchText } else emptyList()
            val words = repository.getSearchSuggestionsOrEmpty(query, MAX_SUGGESTIONS)
            // Recent matches come first, and web words equal to a recent entry are removed so
            // nothing shows twice. Example: recents [cat, car] and words [car, cart] give the rows
            // cat and car as recent, then cart.
            recents.map { CustomSearchUiModel(it, isRecentSearch = true, userInputString = query) } +
                (words - recents.toSet()).map { CustomSearchUiModel(it, userInputString = query) }
        }
        rows.forEach { it.layoutRes = R.layout.cell_search_result }
        // Empty rows post an error, the same result type as for a blank query, and the shown-event
        // does not fire.
        if (rows.isEmpty()) {
            searchSuggestionLiveData.value = Result.error("Unable to fetch Search suggestions")
            return
        }
        searchSuggestionLiveData.value = Result.success(rows)
        // Fires once per armed flag, and only after real rows were posted.
        if (fireTypingSuggestionShownEvent) {
            fireTypingSuggestionShownEvent = false
            SearchFacade.logCustomEvent(CustomAnalyticsEvent.Event.newEvent("searchscreen_typingsuggestionshown")
                .addProperty("search_src", source))
        }
    }

    fun loadRecentSearches() {
        viewModelScope.launch {
            // With the history setting off, the list becomes empty, clearing any rows shown
            // before.
            val recents = if (screenOpenRecentSearchEnabled) repository.getRecentSearchesOrEmpty("", MAX_RECENT_SEARCHES) else emptyList()
            allRecentSearchesLiveData.value = recents.map {
                CustomSearchUiModel(it.searchText, isRecentSearch = true).apply { layoutRes = R.layout.cell_search_result }
            }
        }
    }

    fun updateRecentSearch() = loadRecentSearches()

    /**
     * Chained aliases that all end in loadRecentSearches.
     */
    fun notifyRecentSearchUpdated() = updateRecentSearch()

    fun deleteRecentSearch(searchText: String) = deleteSearch(searchText)

    fun addItemToRecentSearches(searchText: String) {
        viewModelScope.launch {
            SearchApi.searchDao(getApplication())
            // The list reloads only after this IO call returns.
            withContext(Dispatchers.IO) { SearchApi.fetch(CustomSearch(searchText)) }
            loadRecentSearches()
        }
    }

    fun sendScreenOpenEvent() {
        SearchFacade.logCustomEvent(CustomAnalyticsEvent.Event.newEvent("search_screen_open")
            .addProperty("search_src", source).addProperty("eventsrc", source))
    }

    /** The launcher's apps whose label contains text, reported to callbacks; a blank text shows the recent apps. */
    fun updateAppSuggestionForSearch(text: String, callbacks: AllAppsSearchBarController.Callbacks) {
        // A blank text reloads the recent apps instead of matching, so the empty box shows them
        // again.
        if (text.isBlank()) {
            loadRecentApps()
            return
        }
        // A case-insensitive substring match of the trimmed text over all loaded apps; apps
        // without a title never match. Example: " ma" matches "Maps" and "Email".
        val apps = LauncherAppState.getInstance(getApplication()).model.allApps
            .filter { it.title?.contains(text.trim(), ignoreCase = true) == true }
        // When callbacks is searchAlgorithmCallbacks, this ends in updateAppSuggestions.
        callbacks.onSearchResult(text, ArrayList(apps.map { ComponentKey(it.componentName, it.user) }), null)
    }

    fun updateAppSuggestions(apps: ArrayList<ComponentKey>?) {
        val context = getApplication<Application>()
        // Looking each key up in this map keeps the caller's order; keys with no loaded app are
        // dropped.
        val byKey = LauncherAppState.getInstance(context).model.allApps.associateBy { ComponentKey(it.componentName, it.user) }
        (listOfAppsLiveData as MutableLiveData).value = apps.orEmpty().mapNotNull { byKey[it] }.map {
            AppIconModel(DrawableFactory.INSTANCE.get(context).newIcon(context, it), it.title.toString(), it.componentName.packageName, it)
        }
    }

    fun onClickUserApp(item: AppIconModel) {
        val context = getApplication<Application>()
        // Starts nothing when the package has no launch intent; NEW_TASK is needed because the
        // application context is not an activity.
        context.packageManager.getLaunchIntentForPackage(item.packageName)?.let {
            context.startActivity(it.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /** A search action opens a typed URL or runs the typed text as a web search, then onDone. */
    fun getEditorActionListener(activity: Activity, onDone: () -> Unit) = TextView.OnEditorActionListener { view, actionId, _ ->
        if (actionId != EditorInfo.IME_ACTION_SEARCH || view.text.isNullOrBlank()) return@OnEditorActionListener false
        // Reached only for the search action with non-blank text; any other action returned false
        // so the editor handles it itself.
        val text = view.text.toString()
        searchWebWithDefaults(activity, text, source, "text", URLUtil.isValidUrl(text), app.launcher.ui.mapSearchSource(source))
        notifyRecentSearchUpdated()
        onDone()
        true
    }

    fun onClickSearch(activity: Activity, item: CustomSearchUiModel, position: Int) {
        searchWebWithDefaults(activity, item.searchText, source, "text", mapSearchSource = app.launcher.ui.mapSearchSource(source))
        notifyRecentSearchUpdated()
        // Logged after the search starts, with the row's position and the provider's name.
        SearchFacade.logSearchEvent(item.searchText, position, "text", "web", source,
            SearchFacade.getPartnerType(activity), searchProvider.name)
    }

    fun getIxveBexOpenPlacementId(): String = ChromeOpenPlacementIdProvider()

    fun getIxveBexTypingPlacementId(): String = ChromeTypingPlacementIdProvider()

    /** Opens the word's redirect page with the word as q, and records the click. */
    fun onClickHotword(activity: Activity, item: IxveBex, position: Int) {
        // appendQueryParameter encodes the keyword and adds q alongside any parameters redirectUrl
        // already has.
        val url = Uri.parse(item.redirectUrl).buildUpon().appendQueryParameter("q", item.keyword).build().toString()
        searchWebWithDefaults(activity, url, searchType = "text", isUrl = true, mapSearchSource = app.launcher.ui.mapSearchSource(source))
        // The placement depends on mode: the typing placement in search mode, the opening
        // placement otherwise.
        fireAnalyticsForHotWord(item, position, if (isInSearchMode) getIxveBexTypingPlacementId() else getIxveBexOpenPlacementId(), source)
        // Stores when a popular word was last clicked, in milliseconds.
        LauncherHelper.getInstance(activity).dataStore.putLong("popular_search_click_timestamp", System.currentTimeMillis())
    }

    fun fireAnalyticsForHotWord(hotWord: IxveBex, position: Int, placementId: String?, source: String) {
        SearchFacade.logCustomEvent(CustomAnalyticsEvent.Event.newEvent("popular_search_click")
            .addProperty("search_src", source).addProperty("strvalue", hotWord.keyword)
            .addProperty("strvalue2", position).addProperty("strvalue3", placementId.orEmpty()))
    }

    /** Calls each word's impression trackers through the hotwords SDK. */
    fun fireHotWordPixels(
        popularWords: List<IxveBex>? = popularWordsLiveData.value?.filterIsInstance<IxveBex>(),
        placementId: String? = getIxveBexOpenPlacementId(),
        source: String = this.source
    ) {
        // By default only the IxveBex rows of popularWordsLiveData are sent; a null list sends
        // nothing.
        popularWords.orEmpty().forEach { HotwordManager.sendTrackingUrls(getApplication(), it) }
    }

    /** The popular words of the opening placement, from the hotwords SDK. */
    fun loadPopularWords() {
        viewModelScope.launch {
            // A result without data posts an empty list.
            val words = repository.getPopularWords(getIxveBexOpenPlacementId(), MAX_POPULAR_WORDS).data.orEmpty()
            hotWordsFromCache = words.any { it.fromCache }
            popularWordsLiveData.value = words
        }
    }

    fun deleteSearch(searchText: String) {
        // The delete runs on the IO dispatcher, and the recent list reloads after it returns.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                suspendCoroutineUninterceptedOrReturn<Unit> { searchDao.deleteByText(searchText, it) }
            }
            loadRecentSearches()
        }
    }

    /**
     * Fetches the popular words of the typing (true) or opening (false) placement ahead of the
     * search screen, so they are cached when it opens.
     */
    suspend fun preLoadHotWords(isInSearchMode: Boolean) {
        // The returned words are not kept here; loadPopularWords later asks for the opening
        // placement's words.
        val placementId = if (isInSearchMode) ChromeTypingPlacementIdProvider() else ChromeOpenPlacementIdProvider()
        HotwordManager.implementation.getPopularWords(placementId, MAX_POPULAR_WORDS)
    }
}
