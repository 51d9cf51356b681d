/*
 * Launches HOME with remote config enabling hotwords and carrying a placement config, then opens
 * the ALL_APPS drawer. The first opening only starts the SDK; once HotwordsSdk.configProvider is
 * set, a second opening gives a drawer whose popular-words list fills asynchronously.
 * HotwordsExchange.stub supplies the words and the redirect URL, and tapping the second word opens
 * that URL with the word as a query.
 */
package app.launcher.ui2

import android.os.Looper
import android.widget.TextView
import app.hotwords.HotwordsExchange
import app.hotwords.HotwordsSdk
import com.android.launcher3.Launcher
import com.android.launcher3.LauncherState
import com.android.launcher3.R
import com.android.launcher3.allapps.AllAppsContainerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Home

/** The app drawer that HOME shows in its ALL_APPS state lists the popular words; a tap opens the word's page. */
@RunWith(RobolectricTestRunner::class)
class DrawerPopularWordsTest {
    /**
     * Polls up to 500 times. Each round advances the main looper by 100 ms and then sleeps 20 ms
     * of real time; it returns quietly if done() never holds.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Goes to NORMAL and then to ALL_APPS without animation, so each call enters the drawer state
     * again even if it is already shown. single() throws unless exactly one AllAppsContainerView
     * is a child of the drag layer.
     */
    private fun openDrawer(home: Launcher): AllAppsContainerView {
        home.stateManager.goToState(LauncherState.NORMAL, false)
        home.stateManager.goToState(LauncherState.ALL_APPS, false)
        val drawer = home.dragLayer
        return (0 until drawer.childCount).map { drawer.getChildAt(it) }.filterIsInstance<AllAppsContainerView>().single()
    }

    @Test
    fun theDrawerShowsTheHotwordsSdksWordsAndATapOpensTheRedirectPage() {
        val app = RuntimeEnvironment.getApplication()
        val exchange = HotwordsExchange.stub
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("is_hotwords_enabled" to true,
            "chrome_custom_open_popular_word_placement_id" to "open",
            "hotwords_config" to """{"app":{"publisher":{"cid":"c1"}},"placements":[{"id":"1","crid":"open","assets":[{"id":1,"required":1,"len":25}]}]}"""))
        val home = Home.launchOnboarded(app) as Launcher
        // the first request starts the hotwords SDK; the drawer opened after it shows the words
        openDrawer(home)
        waitFor { HotwordsSdk.configProvider != null }
        // The drawer is reopened because the list is only filled once the SDK config exists.
        val list = openDrawer(home).popularWords
        waitFor { list.childCount == 2 }
        assertEquals(listOf("weather", "world cup"), (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.tvIxveBex)!!.text.toString() })

        list.getChildAt(1).performClick()
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        // Here the space is encoded as %20, unlike the '+' of the web search URLs.
        assertEquals(exchange.redirectUrl + "?q=world%20cup", shadowOf(home).nextStartedActivity.data.toString())
    }
}
