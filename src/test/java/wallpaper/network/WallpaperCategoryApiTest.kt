/*
 * Creates WallpaperCategoryApi through ServiceCreator with Moshi and an interceptor that answers
 * in place of the server. It checks the URL the request was sent to and that the JSON's
 * capitalised field names land in the model's properties.
 */
package wallpaper.network

import app.json.ClientConfig
import app.json.JsonAdapterType
import app.json.ServiceCreator
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WallpaperCategoryApiTest {

    @Test
    fun categoriesAreFetchedThroughRetrofitAndReadWithTheirJsonNames() {
        var requested: String? = null
        // Answers in place of the server, so the request goes through the client that ServiceCreator builds.
        val server = Interceptor { chain ->
            requested = chain.request().url.toString()
            // The interceptor never calls chain.proceed, so no socket is opened. Every request
            // gets a 200 whose body is a one-element array.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("""[{"ImageLink":"https://img/1.jpg","Category":"Nature","PictureName":"Lake","ImageThumb":"https://img/1t.jpg","id":7}]"""
                    .toResponseBody()).build()
        }
        val config = ClientConfig().apply { interceptors = listOf(server) }
        val api = ServiceCreator("https://wallpapers.test/", WallpaperCategoryApi::class.java, config,
            convertorType = JsonAdapterType.MOSHI).createService()

        // execute runs the call on the test thread, so the interceptor has set requested before
        // the assertions run.
        val categories = api.fetchCategories("categories.json").execute().body()!!

        // The relative path is appended to the base URL, which ends in a slash.
        assertEquals("https://wallpapers.test/categories.json", requested)
        assertEquals(1, categories.size)
        with(categories[0]) {
            assertEquals("https://img/1.jpg", imageLink)
            assertEquals("Nature", category)
            assertEquals("Lake", pictureName)
            assertEquals(7, id)
            // The JSON has no provider field, so the property keeps null.
            assertNull(provider)
        }
    }
}
