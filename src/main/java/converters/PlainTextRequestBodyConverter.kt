/*
 * Turns any value into a plain-text OkHttp request body for Retrofit by encoding its toString()
 * result. The charset is read from the media type; if the type names none, "charset=utf-8" is
 * appended and the text is encoded as UTF-8.
 */
package converters

import java.nio.charset.Charset

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter

class PlainTextRequestBodyConverter<T> : Converter<T, RequestBody> {

    companion object {
        @JvmField
        val INSTANCE = PlainTextRequestBodyConverter<Any?>()

        @JvmField
        val MEDIA_TYPE: MediaType = "text/plain; charset=UTF-8".toMediaType()
    }

    override fun convert(value: T): RequestBody {
        val text = value.toString()
        var charset: Charset = Charsets.UTF_8
        var contentType: MediaType? = MEDIA_TYPE
        if (contentType != null) {
            // MEDIA_TYPE already names UTF-8, so charset(null) returns it and, with the shown
            // constant, the append branch is never taken.
            val resolved = contentType.charset(null)
            if (resolved == null) {
                // No charset in the media type: append UTF-8, or send without a type if that fails to parse
                contentType = try {
                    "$contentType; charset=utf-8".toMediaType()
                } catch (e: IllegalArgumentException) {
                    null
                }
            } else {
                charset = resolved
            }
        }
        val bytes = text.toByteArray(charset)
        // The body covers the whole byte array, from offset 0 to bytes.size.
        return bytes.toRequestBody(contentType, 0, bytes.size)
    }
}
