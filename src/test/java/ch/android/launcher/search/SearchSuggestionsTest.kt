/*
 * Tests SearchActivityViewModel and SearchCommonAdapter wired together as the search screen wires
 * them, but without the screen. A bare AppCompatActivity hosts the view model, a RecyclerView and
 * an observer that submits each suggestion result to the adapter. The local type helper pushes a
 * query through updateSearchQueryFlow, waits for a new LiveData value and for the adapter to catch
 * up, and then reads the rows. The test checks five things. A fetched search appears ahead of the
 * ServiceStub's suggestions. Search mode switches on and off. An unmatched query gives an ERROR
 * status. A recent search is saved. A long press deletes it.
 */
package ch.android.launcher.search

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.android.launcher.search.adapter.SearchCommonAdapter
import ch.android.launcher.search.models.CustomSearchUiModel
import com.android.launcher3.R
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.model.CustomSearch
import com.welrovan.android.model.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servicestub.ServiceStub

@RunWith(RobolectricTestRunner::class)
class SearchSuggestionsTest {

    /**
     * Unlike the other screen tests, this helper idles the looper without advancing shadow time.
     * It tries up to 500 rounds with a 20 ms real sleep between them.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    // each row as the list shows it: the adapter's holder bound at that position
    private fun rows(list: RecyclerView): List<String> {
        val adapter = list.adapter!!
        // Every adapter position gets a new holder, so all items count even though the list is
        // never measured or laid out.
        return (0 until adapter.itemCount).map { position ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            holder.itemView.findViewById<TextView>(R.id.tvSuggestion)!!.text.toString()
        }
    }

    @Test
    fun typedQueriesShowSuggestionRowsAndALongPressDeletesARecentSearch() {
        ServiceStub(listOf("weather", "weather bern", "web mail", "news today")).use { stub ->
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            FirebaseApp.initializeApp(activity.application)
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
                "search_suggestions_url" to stub.suggestionsUrl, "enable_top_history_based_search_suggestion" to true))
            // as the search screen builds it
            val viewModel = ViewModelProvider(activity)[SearchActivityViewModel::class.java]
            viewModel.fetchInitialData()
            // The recent searches must be loaded before any query is typed.
            waitFor { viewModel.allRecentSearchesLiveData.value != null }
            // The query fetched here appears first for "wea", and it is the one entry that
            // updateRecentSearch later stores.
            runBlocking { SearchApi.fetch(CustomSearch("weather zurich")) }

            val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
            // The third argument is the long-press callback. It passes the pressed item's
            // searchText to deleteSearch.
            val adapter = SearchCommonAdapter(false, { _, _ -> }, { item, _ -> viewModel.deleteSearch(item.searchText) }, searchSource = "test")
            list.adapter = adapter
            activity.setContentView(list)
            // A result with null data submits an empty list.
            viewModel.searchSuggestionLiveData.observe(activity) { adapter.submitList(it.data.orEmpty()) }

            fun type(query: String): List<String> {
                val before = viewModel.searchSuggestionLiveData.value
                runBlocking { viewModel.updateSearchQueryFlow(query) }
                // The identity check waits for a new emission even if it equals the old one. The
                // second wait covers submitList applying the new list asynchronously.
                waitFor { viewModel.searchSuggestionLiveData.value !== before }
                waitFor { adapter.itemCount == viewModel.searchSuggestionLiveData.value?.data.orEmpty().size }
                return rows(list)
            }

            // "wea" matches "weather" and "weather bern" out of the stub's four words, and both
            // come after the fetched "weather zurich".
            assertEquals(listOf("weather zurich", "weather", "weather bern"), type("wea"))
            assertEquals(true, viewModel.isInSearchMode)
            assertEquals(listOf("web mail"), type("web"))
            // None of the stub's words match "zzz". The list is empty and the status is ERROR.
            assertEquals(emptyList<String>(), type("zzz"))
            assertEquals(Result.Status.ERROR, viewModel.searchSuggestionLiveData.value?.status)
            type("")
            assertEquals(false, viewModel.isInSearchMode)

            viewModel.updateRecentSearch()
            waitFor { viewModel.allRecentSearchesLiveData.value?.size == 1 }
            assertEquals(listOf("weather zurich"), viewModel.allRecentSearchesLiveData.value?.map { (it as CustomSearchUiModel).searchText })
            // long press on the recent row while typing
            assertEquals("weather zurich", type("weather z").single())
            // A new holder bound at position 0 carries the long-press listener. Its long press
            // reaches deleteSearch through the adapter callback.
            val row = adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
            row.itemView.performLongClick()
            waitFor { viewModel.allRecentSearchesLiveData.value?.isEmpty() == true }
            assertEquals(emptyList<Any>(), viewModel.allRecentSearchesLiveData.value)
        }
    }
}
