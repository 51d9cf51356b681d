package ch.android.launcher.search

import android.content.Context
import ch.android.launcher.search.models.AppIconModel
import com.welrovan.android.model.CustomSearch
import com.welrovan.android.model.IxveBex
import com.welrovan.android.model.Result

/** What the search screens load: popular words, recent apps, recent searches and web suggestions. */
interface SearchRepository {
    suspend fun getPopularWords(placementId: String, count: Int): Result<List<IxveBex>?>

    suspend fun getRecentApps(count: Int, context: Context, fetchNew: Boolean): Result<List<AppIconModel>>

    suspend fun getRecentSearches(query: String, maxCount: Int): Result<List<CustomSearch>>

    suspend fun getSearchSuggestions(query: String, maxCount: Int): Result<List<String>>
}
