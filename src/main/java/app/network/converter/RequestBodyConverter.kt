/*
 * Serializes a value with the given Moshi adapter into an in-memory okio buffer, then sends the
 * bytes as a UTF-8 application/json request body from Retrofit's request converter.
 */
package app.network.converter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import retrofit2.Converter
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer

class RequestBodyConverter<T>(val adapter: JsonAdapter<T>) : Converter<T, RequestBody> {
    companion object {
        @JvmField
        val MEDIA_TYPE_JSON: MediaType = "application/json; charset=UTF-8".toMediaType()
    }

    @Throws(IOException::class)
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer = JsonWriter.of(buffer)
        // Adapter IOExceptions propagate to Retrofit, as the @Throws declares.
        adapter.toJson(writer, value)
        return buffer.readByteString().toRequestBody(MEDIA_TYPE_JSON)
    }
}
