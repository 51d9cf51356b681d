/*
 * Checks that HeaderInterceptor stamps each outgoing OkHttp request with the app name, the version
 * and a network label. send builds a client whose chain is the HeaderInterceptor followed by a
 * terminal interceptor. That interceptor records the request it receives and answers 200 without
 * any socket, so the recorded request shows exactly what HeaderInterceptor passed on. Each test
 * first shapes Robolectric's ConnectivityManager shadow, then hands NetworkTypeProvider the same
 * application context.
 */
package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class HeaderInterceptorTest {

    private fun send(interceptor: HeaderInterceptor): Request {
        // Set from inside the terminal interceptor; execute is synchronous, so it is filled before
        // execute returns.
        var seen: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .addInterceptor { chain ->
                seen = chain.request()
                // This interceptor never calls proceed, so its hand-built response ends the chain
                // and no network call happens.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK").body("".toResponseBody()).build()
            }
            .build()
        // The request starts with a stale "version" header, so the test can tell whether the
        // interceptor replaces it or adds a second value.
        client.newCall(Request.Builder().url("http://localhost/feed").header("version", "old").build())
            .execute().close()
        // Non-null only if the chain reached the terminal interceptor; if an earlier interceptor
        // short-circuits, this throws.
        return seen!!
    }

    @Test
    fun requestsCarryTheAppHeadersAndTheNetworkType() {
        val context = RuntimeEnvironment.getApplication() as Context
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        // Marks the shadow capabilities as cellular and binds them to the active network; the test
        // expects this to surface as the "cellular" label.
        Shadow.extract<ShadowNetworkCapabilities>(caps).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        Shadow.extract<ShadowConnectivityManager>(cm).setNetworkCapabilities(cm.activeNetwork, caps)

        val request = send(HeaderInterceptor("1.12.2", WidgetType.fromValue("calendarhome"), NetworkTypeProvider(context)))

        assertEquals("calendarhome", request.header("app_name"))
        // headers() returns every value, so a one-element list proves "old" was replaced, not kept
        // alongside "1.12.2".
        assertEquals(listOf("1.12.2"), request.headers("version"))
        assertEquals("cellular", request.header("network"))
    }

    @Test
    fun unknownWidgetAndNoNetworkGiveEmptyHeaders() {
        val context = RuntimeEnvironment.getApplication() as Context
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        // With no active network info, the provider is expected to report "unknown".
        Shadow.extract<ShadowConnectivityManager>(cm).setActiveNetworkInfo(null)

        // "nope" matches no widget value; the test expects an empty app_name header rather than a
        // failure.
        val request = send(HeaderInterceptor("1", WidgetType.fromValue("nope"), NetworkTypeProvider(context)))

        assertEquals("", request.header("app_name"))
        assertEquals("unknown", request.header("network"))
    }
}
