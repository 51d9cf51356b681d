package app.fetch

import java.io.InputStream
import jm.d0_2

class HttpResponseBody(val response: d0_2) : StreamSource {

    override fun openStream(): InputStream {
        return response.A!!.j().t0()
    }

    /**
     * Reads the whole body and closes it and the response, so call this once and not after
     * openStream.
     */
    fun readText(): String {
        val text = response.A!!.p()
        response.A!!.close()
        response.close()
        return text
    }
}
