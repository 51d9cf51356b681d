/*
 * Runs SearchVariantActivity end to end. Remote config selects design variant 1 and a ServiceStub
 * supplies the suggestions. The test checks that SearchActivity.newIntent routes to the variant
 * activity. It then types "wea" to show suggestion rows, taps one to open its Bing results page
 * and make it a recent search, clears the field to show the recent list, and removes the entry
 * through the long-press popup. rows reads the title of every adapter position through
 * findViewHolderForAdapterPosition, so every position must have a holder that is laid out.
 */
package ch.android.launcher.search.variant

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.android.launcher.search.SearchActivity
import com.android.launcher3.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import servicestub.ServiceStub
import start.Home

@RunWith(RobolectricTestRunner::class)
class SearchVariantActivityTest {

    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            // Same polling as elsewhere: up to 500 rounds, each advancing shadow time by 100 ms
            // and sleeping 20 ms. On timeout it returns quietly.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map {
        list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.title)!!.text.toString()
    }

    @Test
    fun designOneShowsSuggestionsSearchesAndDeletesARecentSearch() {
        ServiceStub(listOf("weather", "weather bern", "web mail")).use { stub ->
            val app = RuntimeEnvironment.getApplication()
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("search_suggestions_url" to stub.suggestionsUrl,
                "enable_top_history_based_search_suggestion" to true, "platform_search_screen_design_variant" to 1L))
            shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
            val intent = SearchActivity.newIntent(app, searchSource = "homescreen")
            // With variant 1 in the config defaults, the intent's component is
            // SearchVariantActivity and not SearchActivity.
            assertEquals(SearchVariantActivity::class.java.name, intent.component?.className)
            val activity = Robolectric.buildActivity(SearchVariantActivity::class.java, intent).setup().get()
            val binding = activity.binding

            binding.etSearch.setText("wea")
            waitFor { binding.layoutSuggestions.root.visibility == View.VISIBLE }
            // "web mail" does not start with "wea", so two rows remain.
            assertEquals(listOf("weather", "weather bern"), rows(binding.layoutSuggestions.rvSearchSuggestions))

            // a tapped suggestion opens its result page and becomes a recent search
            binding.layoutSuggestions.rvSearchSuggestions.findViewHolderForAdapterPosition(1)!!
                .itemView.findViewById<View>(R.id.layout)!!.performClick()
            // Position 1 is "weather bern". Its space is encoded as "+" in the q parameter.
            assertEquals("https://www.bing.com/search?q=weather+bern", shadowOf(activity).nextStartedActivity.data.toString())
            binding.etSearch.setText("")
            // Clearing the text switches to the recent section. The wait also requires the adapter
            // to hold an item, not only the section to be visible.
            waitFor { binding.layoutRecent.root.visibility == View.VISIBLE && binding.layoutRecent.rvRecentSearches.adapter!!.itemCount > 0 }
            assertEquals(listOf("weather bern"), rows(binding.layoutRecent.rvRecentSearches))

            binding.layoutRecent.rvRecentSearches.findViewHolderForAdapterPosition(0)!!
                .itemView.findViewById<View>(R.id.layout)!!.performLongClick()
            // The long press shows a popup window. Clicking its content view removes the entry,
            // and the recent section then becomes GONE.
            shadowOf(app).latestPopupWindow.contentView.performClick()
            waitFor { binding.layoutRecent.root.visibility == View.GONE }
            assertEquals(0, binding.layoutRecent.rvRecentSearches.adapter!!.itemCount)
        }
    }
}
