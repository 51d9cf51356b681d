/*
 * Runs one popular-words request through getHotwordsCoroutine against the shared HotwordsExchange
 * stub. A hand-written ConfigProvider supplies the config JSON and the user data. The callback's
 * result is bridged into a CompletableDeferred, so the blocking test can await it. Afterwards the
 * SDK's stored config is checked for the fields filled in from the provider and the request
 * arguments.
 */
package app.hotwords

import app.hotwords.config.ConfigProvider
import com.welrovan.android.hotwords.data.models.Hotword
import java.lang.ref.WeakReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HotwordsSdkTest {
    @Test
    fun aRequestLoadsTheConfigAddsTheUsersDataAndHandsBackThePopularWords() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // Touching stub starts the shared exchange and sets hotwords.base_url before the SDK is
        // used.
        HotwordsExchange.stub.let {
            // Both SDK globals are set before the request is made.
            HotwordsSdk.appContext = WeakReference(app)
            HotwordsSdk.configProvider = object : ConfigProvider {
                override fun getConfigData() =
                    """{"app":{"publisher":{"cid":"c1"}},"placements":[{"id":"1","crid":"open","assets":[{"id":1,"required":1,"len":25}]}]}"""
                override suspend fun getKeywords() = listOf("news", "cats")
                override fun getDaysSinceInstall() = 3L
                // 8 × 24 × 3600 × 1000 = 691,200,000 ms, eight days before now; with this start
                // time the test expects the config's clicker to be 0.
                override fun getClickerStartTime() = System.currentTimeMillis() - 8 * 24 * 3600 * 1000L
                override fun getInstallDate() = 42L
                override fun getInstallVersion() = "1.0"
                override fun isCacheEnabled() = false
            }
            val words = CompletableDeferred<List<String?>>()
            getHotwordsCoroutine(2, object : HotwordsCallback {
                // complete takes effect once; a second callback would leave the deferred
                // unchanged.
                override fun onSuccess(hotwords: ArrayList<Hotword>) { words.complete(hotwords.map { it.keyword }) }
                override fun onError(error: Exception) { words.completeExceptionally(error) }
            }, "open")

            // withTimeout fails the test after 10 s if neither callback arrives, instead of
            // hanging.
            assertEquals(listOf("weather", "world cup"), withTimeout(10_000) { words.await() })
            val config = HotwordsSdk.config!!
            assertEquals(app.packageName, config.app!!.pckg)
            // The provider's keywords are expected joined with a comma and no spaces.
            assertEquals("news,cats", config.user!!.keywords)
            // The count argument 2 is expected to land on the single placement's plcmtcnt.
            assertEquals(2, config.placements.single().plcmtcnt)
            assertEquals(0, config.clicker)
            assertEquals(42L, config.installDate)
        }
    }
}
