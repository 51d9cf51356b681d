/*
 * Drives SearchActivity's search box with the IME search action and reads the Intent that the
 * search starts. A ServiceStub serves suggestions for "weather" and "weather bern", and its URL
 * reaches the app through the remote config defaults. The first test follows the custom tab's
 * action-button PendingIntent into NewSearchActivity, searches again there, and expects both
 * queries in RecentSearchRepository, newest first. The second turns monetization on and expects
 * the query to be appended to the product_name URL instead of the Bing URL. The stub is closed
 * after each test.
 */
package app.launcher.meta

import android.app.PendingIntent
import android.os.Looper
import android.view.inputmethod.EditorInfo
import androidx.browser.customtabs.CustomTabsIntent
import ch.android.launcher.search.NewSearchActivity
import ch.android.launcher.search.SearchActivity
import ch.android.launcher.search.SearchApi
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import recentsearch.RecentSearchRepository
import servicestub.ServiceStub

/** A web search runs through WebSearchUtils.searchWeb: the result page opens in a custom tab whose Search button opens NewSearchActivity. */
@RunWith(RobolectricTestRunner::class)
class WebSearchUtilsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own stub, and close() shuts
     * it after that test.
     */
    private val stub = ServiceStub(listOf("weather", "weather bern"))

    @After
    fun close() = stub.close()

    /**
     * Polls up to 500 times. Each round advances the main looper by 100 ms of simulated time and
     * then sleeps 20 ms of real time so that background threads can progress. It returns as soon
     * as done() holds; if it never does, it returns quietly and the following assertion reports
     * the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun aSearchOpensTheCustomTabWhoseSearchButtonOpensTheNewSearchScreenWhereASearchIsRecorded() {
        val app = RuntimeEnvironment.getApplication()
        // Makes binding to a custom tabs service fail, so the launch is recorded as a plain
        // started activity that the test can read.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("search_suggestions_url" to stub.suggestionsUrl))
        val recorded = RecentSearchRepository(SearchApi.searchDao(app))
        val search = Robolectric.buildActivity(SearchActivity::class.java, SearchActivity.newIntent(app)).setup().get()
        search.binding.etSearch.setText("weather")
        search.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The search completes asynchronously, so the started activity only appears after polling.
        waitFor { shadowOf(search).peekNextStartedActivity() != null }
        val tab = shadowOf(search).nextStartedActivity
        assertEquals("https://www.bing.com/search?q=weather", tab.data.toString())

        val button = tab.getBundleExtra(CustomTabsIntent.EXTRA_ACTION_BUTTON_BUNDLE)!!
        assertEquals("Search", button.getString(CustomTabsIntent.KEY_DESCRIPTION))
        @Suppress("DEPRECATION")
        val opened = shadowOf(button.getParcelable<PendingIntent>(CustomTabsIntent.KEY_PENDING_INTENT)).savedIntent
        assertEquals(NewSearchActivity::class.java.name, opened.component?.className)
        // The wrapped intent is built into a real NewSearchActivity, just as a tap on the button
        // would launch it.
        val screen = Robolectric.buildActivity(NewSearchActivity::class.java, opened).setup().get()

        screen.binding.etSearch.setText("weather bern")
        screen.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        // The space in the query is encoded as '+', so "weather bern" becomes q=weather+bern.
        assertEquals("https://www.bing.com/search?q=weather+bern", shadowOf(screen).nextStartedActivity.data.toString())
        // Searches are recorded in the background, so the test waits until both have reached the
        // repository.
        waitFor { runBlocking { recorded.getRecentSearches("", 5) }.size == 2 }
        // The newer search comes first, so the second query leads the list.
        assertEquals(listOf("weather bern", "weather"), runBlocking { recorded.getRecentSearches("", 5) }.map { it.searchText })
    }

    @Test
    fun aMonetisedSearchOpensTheProductPageWithTheQuery() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        // Turns monetization on, and gives analytics_default_params a product_name value that the
        // result URL is built from.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("search_suggestions_url" to stub.suggestionsUrl,
            "Bing_enableMonetization" to true, "analytics_default_params" to "product_name=https://search.example/results/"))
        val search = Robolectric.buildActivity(SearchActivity::class.java, SearchActivity.newIntent(app)).setup().get()
        search.binding.etSearch.setText("weather bern")
        search.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { shadowOf(search).peekNextStartedActivity() != null }
        // The query is appended directly to the product_name value, with the space encoded as '+'.
        assertEquals("https://search.example/results/weather+bern", shadowOf(search).nextStartedActivity.data.toString())
    }
}
