/*
 * Each test opens SearchActivity from an intent built by SearchActivity.newIntent. Remote config
 * points suggestions at a local ServiceStub and turns on history suggestions and audio search.
 * type sets the field, then waits for a new suggestion value whose size the adapter has caught up
 * with. rows binds every adapter position into a new holder to read its text. The tests cover
 * typed suggestions, a new intent, a recorded search deleted by long press, and voice search
 * through SpeechToTextActivity.
 */
package ch.android.launcher.search

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.launcher3.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.voice_search.SpeechToTextActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import recentsearch.RecentSearchRepository
import servicestub.ServiceStub
import start.Home

/** The classic search screen, opened through SearchActivity.newIntent. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own stub, which close
     * releases afterwards.
     */
    private val stub = ServiceStub(listOf("weather", "weather bern", "web mail"))
    private lateinit var controller: ActivityController<SearchActivity>
    /**
     * Read through the controller each time, so it follows whatever instance the controller
     * currently holds.
     */
    private val activity get() = controller.get()

    /**
     * Polls up to 500 rounds, each advancing looper time by 100 ms and sleeping 20 ms for
     * background work. On timeout it returns quietly and leaves the failure to the asserts.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    // each row as the list binds it
    private fun rows(list: RecyclerView): List<String> = (0 until list.adapter!!.itemCount).map {
        val adapter = list.adapter!!
        adapter.createViewHolder(list, adapter.getItemViewType(it)).also { holder -> adapter.bindViewHolder(holder, it) }.itemView.findViewById<TextView>(R.id.tvSuggestion)!!.text.toString()
    }

    private fun type(text: String) {
        val suggestions = activity.searchActivityViewModel.searchSuggestionLiveData
        // before is the value object held at this moment, compared later by identity.
        val before = suggestions.value
        activity.binding.etSearch.setText(text)
        // The wait needs a new value object and an adapter item count equal to its size. For "zzz"
        // both are empty, so it ends once the new empty value arrives.
        waitFor { suggestions.value !== before && suggestions.value?.data.orEmpty().size == activity.binding.rvSearchResults.adapter!!.itemCount }
    }

    @Before
    fun openFromDeepLink() {
        val app = RuntimeEnvironment.getApplication()
        // no browser with a custom-tabs service on this device
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("search_suggestions_url" to stub.suggestionsUrl,
            "enable_top_history_based_search_suggestion" to true, "platform_search_screen_audio_search_enable" to true))
        // as the home search bar asks for it (design variant 0 keeps the classic screen)
        val intent = SearchActivity.newIntent(app, searchSource = "notification")
        assertEquals(SearchActivity::class.java.name, intent.component?.className)
        // setup runs create, start, post-create, resume and visible, so the view model and
        // bindings exist before any test body.
        controller = Robolectric.buildActivity(SearchActivity::class.java, intent).setup()
    }

    @After
    fun close() = stub.close()

    @Test
    fun typedTextShowsSuggestionsFromTheProvider() {
        // The source passed as notification is reported back with a search_ prefix.
        assertEquals("search_notification", activity.getSearchSource())
        type("wea")
        assertEquals(View.VISIBLE, activity.binding.cardSearchResults.visibility)
        // Of the stub's three phrases, the two starting with wea appear in the stub's order.
        assertEquals(listOf("weather", "weather bern"), rows(activity.binding.rvSearchResults))
        type("zzz")
        // With no match, the results card is hidden rather than shown empty.
        assertEquals(View.GONE, activity.binding.cardSearchResults.visibility)
    }

    @Test
    fun typingAfterANewIntentWithATextActionStillShowsSuggestions() {
        // A new intent carrying a search term and URL must not stop typed text from producing
        // suggestions.
        controller.newIntent(SearchActivity.newIntent(RuntimeEnvironment.getApplication(), searchTerm = "bern",
            searchTermUrl = "https://bern.ch", searchSource = "notification"))
        type("wea")
        assertEquals(listOf("weather", "weather bern"), rows(activity.binding.rvSearchResults))
    }

    @Test
    fun aSearchOpensTheResultPageAndIsRecordedThenALongPressDeletesIt() {
        type("weather bern")
        // IME_ACTION_SEARCH makes the field run the search as the keyboard's search key would.
        activity.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // The words of the query are joined with + in the result URL.
        assertEquals("https://www.bing.com/search?q=weather+bern", shadowOf(activity).nextStartedActivity.data.toString())
        // A second repository over the same DAO reads what the activity stored, and the wait
        // covers recording that runs in the background.
        val recorded = RecentSearchRepository(SearchApi.searchDao(activity))
        waitFor { runBlocking { recorded.getRecentSearches("", 5) }.isNotEmpty() }

        // Clearing the field brings back the recent-searches card instead of suggestions.
        type("")
        waitFor { activity.binding.cardScreenOpenRecentSearch.visibility == View.VISIBLE }
        val recents = activity.binding.rvRecentSearches
        assertEquals(listOf("weather bern"), rows(recents))
        recents.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        // The long press opens a popup window whose content view is the delete action.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.performClick()
        waitFor { activity.binding.cardScreenOpenRecentSearch.visibility == View.GONE }
        // The card hiding and the view model's list emptying together confirm the delete.
        assertTrue(activity.searchActivityViewModel.allRecentSearchesLiveData.value!!.isEmpty())
    }

    @Test
    fun theMicStartsVoiceSearchWhoseSpokenTextRunsTheSearchAndIsRecorded() {
        val field = activity.binding.etSearch
        // A single ACTION_UP at the field's right edge is the only event sent, and it hits the mic
        // area at that end of the field.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, field.right.toFloat(), 1f, 0))
        val voice = shadowOf(activity).nextStartedActivity
        assertEquals(SpeechToTextActivity::class.java.name, voice.component?.className)
        val speech = Robolectric.buildActivity(SpeechToTextActivity::class.java, voice).setup().get()
        // SpeechToTextActivity starts the recogniser for a result, and the test answers with one
        // phrase in EXTRA_RESULTS.
        shadowOf(speech).receiveResult(shadowOf(speech).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("ski jumping")))
        // The speech activity runs the search itself, with the space in the phrase turned into +.
        assertEquals("https://www.bing.com/search?q=ski+jumping", shadowOf(speech).nextStartedActivity.data.toString())
        val recorded = RecentSearchRepository(SearchApi.searchDao(activity))
        waitFor { runBlocking { recorded.getRecentSearches("", 5) }.isNotEmpty() }
        // Only the spoken phrase ends up among the recent searches.
        assertEquals(listOf("ski jumping"), runBlocking { recorded.getRecentSearches("", 5) }.map { it.searchText })
    }
}
