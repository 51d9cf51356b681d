/*
 * Builds an OkHttpClient with CacheControlInterceptor ahead of a lambda interceptor that makes the
 * reply itself, so nothing goes over the network. Application interceptors run in the order they
 * are added. The cache interceptor therefore gets the made-up response on its way back and
 * rewrites its headers.
 */
package app.net.cache

import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The cache interceptor makes every response cacheable for a day; the reply is made on this machine. */
@RunWith(RobolectricTestRunner::class)
class CacheControlInterceptorTest {
    @Test
    fun responsesAreCachedForADay() {
        val client = OkHttpClient.Builder()
            .addInterceptor(CacheControlInterceptor())
            .addInterceptor { chain ->
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .header("Pragma", "no-cache").header("Cache-Control", "no-store").body("{}".toResponseBody()).build()
            }
            .build()
        val response = client.newCall(Request.Builder().url("http://127.0.0.1/forecast").build()).execute()
        // 86400 seconds is 24 × 60 × 60, one day; it replaces the no-store that the reply carried.
        assertEquals("max-age=86400", response.header("Cache-Control"))
        assertNull(response.header("Pragma"))
    }
}
