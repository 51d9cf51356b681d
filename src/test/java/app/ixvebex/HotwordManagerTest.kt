/*
 * Exercises HotwordManager as the app uses it. Remote Config defaults switch hotwords on and
 * supply the config JSON, the BaseInitializer singleton gets the network provider and context, and
 * the shared HotwordsExchange stub answers. The first getPopularWords call only starts the SDK's
 * setup. The test therefore polls until the config provider appears before making the call whose
 * result it checks. It then sends one word's tracking URLs, polls for the impression, and saves a
 * type tag.
 */
package app.ixvebex

import androidx.preference.PreferenceManager
import app.core.NetworkTypeProvider
import app.hotwords.HotwordsExchange
import app.hotwords.HotwordsSdk
import app.launcher.BaseInitializer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.model.Result
import java.lang.ref.WeakReference
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HotwordManagerTest {
    @Test
    fun popularWordsComeThroughTheSdkTheFetcherSetsUpTheirImpressionsAreSentAndTheTypeTagSaved() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val stub = HotwordsExchange.stub
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("is_hotwords_enabled" to "true",
            "hotwords_config" to """{"app":{"publisher":{"cid":"c1"}},"placements":[{"id":"1","crid":"open","assets":[{"id":1,"required":1,"len":25}]}]}"""))
        // What LawnchairApp's constructor sets on the initializer.
        BaseInitializer.getInstance().apply { networkStatusProvider = NetworkTypeProvider(app); contextRef = WeakReference(app) }

        // The first request starts InitHotwordsJob, which sets up the SDK's config provider.
        HotwordManager.implementation.getPopularWords("open", 2)
        // Polls up to 100 × 50 ms, about 5 s; if the provider never appears, the loop ends anyway
        // and the assertions below decide.
        for (i in 0 until 100) if (HotwordsSdk.configProvider == null) Thread.sleep(50)
        val words = HotwordManager.implementation.getPopularWords("open", 2)
        assertEquals(Result.Status.SUCCESS, words.status)
        assertEquals(listOf("weather", "world cup"), words.data!!.map { it.keyword })

        HotwordManager.sendTrackingUrls(app, words.data!![1])
        // Waits the same way, up to 5 s, for the stub to record the second word's impression.
        for (i in 0 until 100) if (!stub.impressions.contains("world cup")) Thread.sleep(50)
        assertTrue(stub.impressions.contains("world cup"))

        // saveTypeTag is expected to write the same value in two places: the hotwords_typetag
        // default preference and the SDK's in-memory config.
        HotwordManager.saveTypeTag("tt2")
        assertEquals("tt2", PreferenceManager.getDefaultSharedPreferences(app).getString("hotwords_typetag", null))
        assertEquals("tt2", HotwordsSdk.config!!.typeTag)
    }
}
