/*
 * Drives the search screen the way the home search bar opens it, under Robolectric. Each test
 * starts home through Home.launchOnboarded with remote-config defaults that send search
 * suggestions to a ServiceStub. It then clicks the home search bar and builds SearchActivity from
 * the intent that click recorded. waitFor pumps the main looper until a condition holds, which
 * lets the tests wait for asynchronous loading. One test covers popular words from HotwordsSdk,
 * their impressions and where a tap leads. The others type into the search field and check the app
 * suggestions, the launch of a suggested app, and that this app heads the recent apps on the next
 * screen.
 */
package ch.android.launcher.search

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.hotwords.HotwordsExchange
import app.hotwords.HotwordsSdk
import com.android.launcher3.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import servicestub.ServiceStub
import start.Home

/** The search screen as the home search bar opens it: popular words and app suggestions. */
@RunWith(RobolectricTestRunner::class)
class SearchFromHomeTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Suggestion requests to this ServiceStub get back these two words. close() releases the stub
     * after every test.
     */
    private val stub = ServiceStub(listOf("mail", "maps near me"))

    @After
    fun close() = stub.close()

    /**
     * Tries up to 500 times. Each round advances the main looper by 100 ms of shadow time and
     * sleeps 20 ms of real time so background work can post back. On timeout it returns quietly
     * and leaves the next assertion to fail.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun openSearch(home: Activity): SearchActivity {
        home.findViewById<View>(R.id.search_container_widget)!!.performClick()
        // The click only records an intent on the home activity's shadow. The search screen exists
        // only once it is built from nextStartedActivity, which also takes that intent off the
        // queue.
        return Robolectric.buildActivity(SearchActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    /**
     * Reads the TextView with the given id in each attached child. Only rows that the RecyclerView
     * has laid out are counted.
     */
    private fun texts(list: RecyclerView, id: Int) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id)!!.text.toString() }

    private fun start(config: Map<String, Any>): Activity {
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        // The suggestions URL is added last, so it overrides any entry with the same key in
        // config.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config + ("search_suggestions_url" to stub.suggestionsUrl))
        return Home.launchOnboarded(app)
    }

    @Test
    fun popularWordsFromTheHotwordsSdkShowTheirImpressionsAreSentAndATapOpensTheirPage() {
        val exchange = HotwordsExchange.stub
        val home = start(mapOf("is_hotwords_enabled" to true, "platform_search_screen_open_enable_hotwords" to true,
            "chrome_custom_open_popular_word_placement_id" to "open",
            "hotwords_config" to """{"app":{"publisher":{"cid":"c1"}},"placements":[{"id":"1","crid":"open","assets":[{"id":1,"required":1,"len":25}]}]}"""))
        // the first request starts the hotwords SDK; the screen opened after it shows the words
        openSearch(home).finish()
        // The first search screen only starts the SDK. This waits until the SDK has a
        // configProvider before the screen that should show the words is opened.
        waitFor { HotwordsSdk.configProvider != null }
        val screen = openSearch(home)
        waitFor { screen.binding.cardPopularWords.visibility == View.VISIBLE && screen.binding.rvPopularWords.childCount == 2 }
        assertEquals(listOf("weather", "world cup"), texts(screen.binding.rvPopularWords, R.id.tvIxveBex))
        waitFor { exchange.impressions.contains("weather") }
        assertTrue(exchange.impressions.contains("weather"))

        screen.binding.rvPopularWords.getChildAt(0).performClick()
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        // The tapped word "weather" is appended as the q parameter to the exchange's redirect URL.
        assertEquals(exchange.redirectUrl + "?q=weather", shadowOf(screen).nextStartedActivity.data.toString())
    }

    @Test
    fun typedTextSuggestsTheMatchingAppsAndATapLaunchesIt() {
        Home.install(app, "com.example.maps", "Maps")
        Home.install(app, "com.example.mail", "Mail")
        val screen = openSearch(start(emptyMap()))
        screen.binding.etSearch.setText("map")
        // Of the two installed apps, only "Maps" matches "map", so exactly one row is expected.
        waitFor { screen.binding.rvSearchApp.childCount == 1 }
        assertEquals(View.VISIBLE, screen.binding.appBgCard.visibility)
        assertEquals(listOf("Maps"), texts(screen.binding.rvSearchApp, R.id.iconLabel))

        screen.binding.rvSearchApp.getChildAt(0).performClick()
        assertEquals("com.example.maps.MainActivity", shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun anAppLaunchedFromSearchLeadsTheRecentAppsOfTheNextSearchScreen() {
        Home.install(app, "com.example.maps", "Maps")
        Home.install(app, "com.example.mail", "Mail")
        val home = start(emptyMap())
        val screen = openSearch(home)
        screen.binding.etSearch.setText("mai")
        waitFor { screen.binding.rvSearchApp.childCount == 1 }
        screen.binding.rvSearchApp.getChildAt(0).performClick()
        screen.finish()

        val next = openSearch(home)
        // Nothing is typed on this screen. The single row comes from the Mail launch on the
        // previous screen.
        waitFor { next.binding.rvSearchApp.childCount == 1 }
        assertEquals(View.VISIBLE, next.binding.appBgCard.visibility)
        assertEquals(listOf("Mail"), texts(next.binding.rvSearchApp, R.id.iconLabel))
    }
}
