/*
 * Tests HotwordsRepositoryImpl directly, over a Retrofit HotwordApi pointed at a ServiceStub,
 * without the SDK globals. The first stub serves two words. The test checks their keywords and the
 * redirect URL, and that tracking the second word's impression reaches the stub. The second stub
 * serves no words and must still yield an empty success. config builds the minimal AppConfig that
 * each request carries.
 */
package app.hotwords

import app.hotwords.repository.HotwordsRepositoryImpl
import com.app.retrofit.network.response.Either
import com.welrovan.android.hotwords.domain.models.AppConfig
import com.welrovan.android.hotwords.domain.models.ClientRequest
import hotwords.api.HotwordApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import servicestub.ServiceStub

@RunWith(RobolectricTestRunner::class)
class PopularWordsFetchTest {

    private fun config() = AppConfig(
        app = AppConfig.App(name = "Launcher", pckg = "com.android.launcher3", publisher = AppConfig.Publisher("c1")),
        placements = listOf(AppConfig.Placement(id = "1", crid = "open", assets = listOf(AppConfig.Asset(1, 1, 25)))),
        ver = "1.0", installDate = 0L, typeTag = "tt"
    )

    @Test
    fun popularWordsComeFromTheExchangeAndTheirImpressionsAreSent() = runBlocking {
        // use closes each stub when its block ends, even if an assertion fails.
        ServiceStub(emptyList(), listOf("weather", "world cup")).use { stub ->
            val api = Retrofit.Builder().baseUrl(stub.hotwordsUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(HotwordApi::class.java)
            val repository = HotwordsRepositoryImpl(RuntimeEnvironment.getApplication(), api)

            // The cast throws if the repository returned anything but Either.Success.
            val words = (repository.getHotwords(ClientRequest("", config())) as Either.Success).successVal
            assertEquals(listOf("weather", "world cup"), words.map { it.keyword })
            // The first word's redirect URL is expected to point back at the stub.
            assertEquals(stub.redirectUrl, words[0].redirectUrl)

            // single() requires the word to carry exactly one tracking URL; the stub is expected
            // to record the keyword whose impression it received.
            repository.trackImpression(words[1].trackingUrls.single())
            assertEquals(listOf("world cup"), stub.impressions)
        }
        ServiceStub(emptyList(), emptyList()).use { stub ->
            val api = Retrofit.Builder().baseUrl(stub.hotwordsUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(HotwordApi::class.java)
            // Uses "typing" as the first ClientRequest argument instead of the empty string; the
            // stub's empty word list must come back as a success, not an error.
            val none = HotwordsRepositoryImpl(RuntimeEnvironment.getApplication(), api).getHotwords(ClientRequest("typing", config()))
            assertEquals(emptyList<Any>(), (none as Either.Success).successVal)
        }
    }
}
