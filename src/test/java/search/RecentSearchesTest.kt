/*
 * Builds the search Room database under the name the app uses and fills it through the DAO's
 * suspend methods. It then checks that RecentSearchRepository filters by query, orders newest
 * first, applies the limit and reflects a deletion by text.
 */
package search

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import android.content.Context
import app.searchdb.SearchEntry
import com.welrovan.android.search.db.SearchDB
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import recentsearch.RecentSearchRepository
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@RunWith(RobolectricTestRunner::class)
class RecentSearchesTest {

    @Test
    fun recentSearchesComeNewestFirstAndALongPressDeleteRemovesOne() = runBlocking {
        val context = RuntimeEnvironment.getApplication() as Context
        // built as AppServiceProvider builds search_db
        val db = Room.databaseBuilder(context, SearchDB::class.java, "search_db")
            .fallbackToDestructiveMigration().build()
        val dao = db.getSearchDao()
        for ((i, text) in listOf("weather bern", "weather zurich", "news").withIndex()) {
            // Calls the DAO's suspend functions from plain code by passing this coroutine's
            // continuation directly. The timestamps run 1000, 1001, 1002, so "news" is the newest.
            suspendCoroutineUninterceptedOrReturn<Unit> { dao.insertSearch(SearchEntry(text, 1000L + i), it) }
        }
        val recents = RecentSearchRepository(dao)
        // The query "weather" keeps two rows, and timestamp 1001 puts zurich before bern (1000).
        assertEquals(listOf("weather zurich", "weather bern"), recents.getRecentSearches("weather", 5).map { it.searchText })
        // An empty query returns all three rows, since three is under the limit of 5.
        assertEquals(listOf("news", "weather zurich", "weather bern"), recents.getRecentSearches("", 5).map { it.searchText })

        suspendCoroutineUninterceptedOrReturn<Unit> { dao.deleteByText("weather zurich", it) }
        // Only the row whose text equals the deleted text goes; the order of the rest stays the
        // same.
        assertEquals(listOf("news", "weather bern"), recents.getRecentSearches("", 5).map { it.searchText })
        assertEquals(emptyList<String>(), recents.getRecentSearches("sport", 5).map { it.searchText })
        db.close()
    }
}
