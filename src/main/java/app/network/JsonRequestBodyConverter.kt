package app.network

import bn.f_2
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import jm.a0_2
import jm.v_2
import bytes.e

internal class JsonRequestBodyConverter<T> internal constructor(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) : f_2<T, a0_2> {
    @Throws(IOException::class)
    override fun convert(value: T): a0_2 {
        val buffer = e()
        val writer = OutputStreamWriter(xm.f_2(buffer), UTF_8)
        val jsonWriter: JsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing flushes the writer chain into the buffer; reading the buffer earlier could miss
        // buffered JSON.
        jsonWriter.close()
        return a0_2(MEDIA_TYPE, buffer.O())
    }

    companion object {
        /**
         * The declared charset must match the UTF_8 encoder used for the writer.
         */
        private val MEDIA_TYPE: v_2 = v_2.a_2.a("application/json; charset=UTF-8")
        private val UTF_8 = Charset.forName("UTF-8")
    }

}
