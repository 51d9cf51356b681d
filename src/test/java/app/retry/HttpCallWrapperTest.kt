/*
 * Runs the retry helpers with calls that always throw. An HttpException carrying 503 is tried
 * three times and becomes Failure.HttpErrors. A SocketTimeoutException is tried once and becomes
 * Failure.Timeout with its message kept. A call that returns has its value passed through map into
 * Either.Success.
 */
package app.retry

import com.app.retrofit.network.response.Either
import com.app.retrofit.network.response.Failure
import java.net.SocketTimeoutException
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class HttpCallWrapperTest {

    @Test
    fun httpErrorsAreTriedThreeTimesAndOtherFailuresOnceEachMappedToItsFailure() = runBlocking {
        var calls = 0
        val http = HttpCallWrapper.retryWithDefaults(
            call = { calls++; throw HttpException(Response.error<String>(503, "busy".toResponseBody())) },
            map = { it: String -> it.length }
        )
        // The call counter shows how many attempts were made before giving up.
        assertEquals(3, calls)
        assertTrue((http as Either.Error).errorVal is Failure.HttpErrors)

        calls = 0
        val timeout = retryWithDefaults({ calls++; throw SocketTimeoutException("slow") }, { it: String -> it })
        assertEquals(1, calls)
        val failure = (timeout as Either.Error).errorVal
        assertTrue(failure is Failure.Timeout)
        // The is check above smart-casts failure, so its errorModel can be read directly.
        assertEquals("slow", failure.errorModel.errorMessage)

        // The call returns "hello" and map turns it into its length, 5.
        assertEquals(Either.Success(5), retryWithDefaults({ "hello" }, { it.length }))
    }
}
