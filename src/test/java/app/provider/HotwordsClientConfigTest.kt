/*
 * Sets remote-config defaults that enable hotwords and supply a JSON placement config. It then
 * gives BaseInitializer a network provider and a context, which the SDK setup reads. A first
 * getPopularWords call starts initialization, and the test polls until HotwordsSdk.configProvider
 * is set. A second request, bounded by a timeout, must succeed. The last header map recorded by
 * the HotwordsExchange stub must carry the expected authorization value and the device's OS
 * release.
 */
package app.provider

import android.os.Build
import app.core.NetworkTypeProvider
import app.hotwords.HotwordsExchange
import app.hotwords.HotwordsSdk
import app.ixvebex.HotwordManager
import app.launcher.BaseInitializer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.model.Result
import java.lang.ref.WeakReference
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HotwordsClientConfigTest {
    @Test
    fun thePopularWordsRequestGoesThroughTheCachedClientConfigWithTheAppHeaders() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // The stub is taken first so that its list of recorded header maps can be counted before
        // the second request.
        val stub = HotwordsExchange.stub
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("is_hotwords_enabled" to "true",
            "hotwords_config" to """{"app":{"publisher":{"cid":"c1"}},"placements":[{"id":"1","crid":"open","assets":[{"id":1,"required":1,"len":25}]}]}"""))
        BaseInitializer.getInstance().apply { networkStatusProvider = NetworkTypeProvider(app); contextRef = WeakReference(app) }
        // The first request starts InitHotwordsJob, which sets up the SDK.
        HotwordManager.implementation.getPopularWords("open", 2)
        // Polls at most 100 times, 50 ms apart, which is about five seconds. If the provider never
        // appears, the loop ends silently and the timed request below fails instead.
        for (i in 0 until 100) if (HotwordsSdk.configProvider == null) Thread.sleep(50)

        // Counting first lets drop(before) keep only the headers from the second request. last()
        // throws if that request recorded none.
        val before = stub.hotwordsHeaders.size
        val words = withTimeout(20_000) { HotwordManager.implementation.getPopularWords("open", 2) }

        assertEquals(Result.Status.SUCCESS, words.status)
        val headers = stub.hotwordsHeaders.drop(before).last()
        assertEquals("Bearer", headers["authorization"])
        assertEquals(Build.VERSION.RELEASE, headers["os_ver"])
    }
}
