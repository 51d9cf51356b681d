/*
 * Wraps a successful OkHttp Response. openStream leaves closing to the caller, while readText
 * consumes the body once and closes the response.
 */
package app.fetch

import java.io.InputStream
import okhttp3.Response

class HttpResponseBody(val response: Response) : StreamSource {

    override fun openStream(): InputStream {
        return response.body!!.byteStream()
    }

    fun readText(): String {
        val text = response.body!!.string()
        response.body!!.close()
        response.close()
        return text
    }
}
