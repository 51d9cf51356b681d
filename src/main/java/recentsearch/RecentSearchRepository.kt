package recentsearch

import app.searchdb.SearchEntry
import com.welrovan.android.model.CustomSearch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import search.SearchDao

/** Recent searches from search_db whose text starts with the query, newest first. */
class RecentSearchRepository(private val dao: SearchDao) {
    suspend fun getRecentSearches(query: String, maxCount: Int): List<CustomSearch> =
        suspendCoroutineUninterceptedOrReturn<List<SearchEntry>> { dao.searchByPrefix(query, maxCount, it) }
            .map { CustomSearch(it.searchText) }
}
