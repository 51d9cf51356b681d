package ch.android.launcher.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.SearchFacade
import app.base.LayoutHolder
import app.hotwords.repository.HotwordsRepositoryImpl
import app.json.ServiceCreator
import com.welrovan.android.hotwords.domain.models.AppConfig
import com.welrovan.android.hotwords.domain.models.ClientRequest
import hotwords.api.HotwordApi
import ch.android.launcher.globalsearch.SearchProvider
import ch.android.launcher.globalsearch.SearchProviderManager
import ch.android.launcher.globalsearch.providers.web.WebSearchProvider
import ch.android.launcher.search.models.CustomSearchUiModel
import com.android.launcher3.R
import com.welrovan.android.model.CustomAnalyticsEvent
import com.welrovan.android.model.Result
import kotlinx.coroutines.Dispatchers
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
        private const val MAX_SUGGESTIONS = 8
        private const val MAX_RECENT_SEARCHES = 5
    }

    private val configChange = AtomicBoolean(false)
    private val searchQueryFlow = MutableSharedFlow<String>(extraBufferCapacity = 1)
    private val searchDao by lazy { SearchApi.searchDao(application) }
    private val recentSearchRepository by lazy { RecentSearchRepository(searchDao) }
    private var source = ""
    private var fireTypingSuggestionShownEvent = true
    private var fireAppSuggestionShownEvent = true

    val searchProvider: SearchProvider by lazy { SearchProviderManager.getInstance(application).provider }
    val searchSuggestionLiveData = MutableLiveData<Result<List<LayoutHolder>>>()
    val allRecentSearchesLiveData = MutableLiveData<List<LayoutHolder>>()
    val isInSearchModeLiveData: LiveData<Boolean> = MutableLiveData(false)
    val isInSearchMode: Boolean get() = isInSearchModeLiveData.value == true
    val screenOpenRecentSearchEnabled: Boolean get() = ShowHistoryBasedSearchProvider()
    val searchSource: String get() = source

    init {
        viewModelScope.launch { searchQueryFlow.collectLatest { loadSuggestions(it) } }
    }

    fun isConfigChange(): AtomicBoolean = configChange

    fun setSearchSource(searchSource: String) {
        source = searchSource
    }

    fun setFireTypingSuggestionShownEvent(fire: Boolean) {
        fireTypingSuggestionShownEvent = fire
    }

    fun setFireAppSuggestionShownEvent(fire: Boolean) {
        fireAppSuggestionShownEvent = fire
    }

    fun pushAppSuggestionShownEvent() {
        if (fireAppSuggestionShownEvent) {
            fireAppSuggestionShownEvent = false
            SearchFacade.logCustomEvent(CustomAnalyticsEvent.Event.newEvent("searchscreen_appsuggestionshown")
                .addProperty("search_src", source))
        }
    }

    fun fetchInitialData() {
        loadRecentSearches()
    }

    fun updateSearchMode(isInSearchMode: Boolean) {
        if (isInSearchModeLiveData.value != isInSearchMode) (isInSearchModeLiveData as MutableLiveData).value = isInSearchMode
    }

    suspend fun updateSearchQueryFlow(query: String) {
        searchQueryFlow.emit(query)
    }

    /** A blank query leaves search mode; otherwise the rows are the matching recent searches, then the web suggestions. */
    private suspend fun loadSuggestions(query: String) {
        if (query.isBlank()) {
            updateSearchMode(false)
            searchSuggestionLiveData.value = Result.error("Empty query")
            return
        }
        updateSearchMode(true)
        val rows = withContext(Dispatchers.IO) {
            val recents = if (screenOpenRecentSearchEnabled) recentSearchRepository.getRecentSearches(query, MAX_RECENT_SEARCHES).map { it.searchText } else emptyList()
            val words = (searchProvider as? WebSearchProvider)?.getSuggestions(query, MAX_SUGGESTIONS).orEmpty()
            recents.map { CustomSearchUiModel(it, isRecentSearch = true, userInputString = query) } +
                (words - recents.toSet()).map { CustomSearchUiModel(it, userInputString = query) }
        }
        rows.forEach { it.layoutRes = R.layout.cell_search_result }
        if (rows.isEmpty()) {
            searchSuggestionLiveData.value = Result.error("Unable to fetch Search suggestions")
            return
        }
        searchSuggestionLiveData.value = Result.success(rows)
        if (fireTypingSuggestionShownEvent) {
            fireTypingSuggestionShownEvent = false
            SearchFacade.logCustomEvent(CustomAnalyticsEvent.Event.newEvent("searchscreen_typingsuggestionshown")
                .addProperty("search_src", source))
        }
    }

    fun loadRecentSearches() {
        viewModelScope.launch {
            val recents = if (screenOpenRecentSearchEnabled) withContext(Dispatchers.IO) {
                recentSearchRepository.getRecentSearches("", MAX_RECENT_SEARCHES)
            } else emptyList()
            allRecentSearchesLiveData.value = recents.map {
                CustomSearchUiModel(it.searchText, isRecentSearch = true).apply { layoutRes = R.layout.cell_search_result }
            }
        }
    }

    fun updateRecentSearch() = loadRecentSearches()

    fun notifyRecentSearchUpdated() = updateRecentSearch()

    fun deleteSearch(searchText: String) {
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
        val placementId = if (isInSearchMode) ChromeTypingPlacementIdProvider() else ChromeOpenPlacementIdProvider()
        val api = ServiceCreator("https://service-b.example/", HotwordApi::class.java).createService()
        HotwordsRepositoryImpl(getApplication(), api).getHotwords(ClientRequest(placementId, AppConfig()))
    }
}
