/*
 * Points the remote-config suggestions URL at a local ServiceStub serving four fixed phrases. The
 * test then asks the active WebSearchProvider for suggestions and for a result URL. use closes the
 * stub when the block ends, even if an assertion fails.
 */
package ch.android.launcher.globalsearch

import ch.android.launcher.globalsearch.providers.web.WebSearchProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import servicestub.ServiceStub

@RunWith(RobolectricTestRunner::class)
class WebSuggestionsTest {

    @Test
    fun theActiveProviderSuggestsWordsForTheTypedPrefix() {
        ServiceStub(listOf("weather", "weather bern", "web mail", "news today")).use { stub ->
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("search_suggestions_url" to stub.suggestionsUrl))
            // The manager's provider has to be a WebSearchProvider here, or the cast fails the
            // test.
            val provider = SearchProviderManager.getInstance(RuntimeEnvironment.getApplication()).provider as WebSearchProvider

            // Matching is by prefix, kept in the stub's order: "wea" keeps two phrases, "we" adds
            // "web mail", and a limit of 1 keeps only "weather".
            assertEquals(listOf("weather", "weather bern"), provider.getSuggestions("wea", 5))
            assertEquals(listOf("weather", "weather bern", "web mail"), provider.getSuggestions("we", 5))
            assertEquals(listOf("weather"), provider.getSuggestions("we", 1))
            assertEquals(emptyList<String>(), provider.getSuggestions("zzz", 5))
            // An empty prefix yields no suggestions rather than the whole list.
            assertEquals(emptyList<String>(), provider.getSuggestions("", 5))
            // The plus sign in the term passes into the query part of the URL unchanged.
            assertEquals("https://www.bing.com/search?q=weather+bern", provider.getResultUrl("weather+bern"))
        }
    }
}
