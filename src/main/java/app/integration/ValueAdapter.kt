/*
 * Implements several callback interfaces in one class. The kind field picks what apply does: kind
 * 2 checks a Cursor for rows, and every other kind encodes a Report to UTF-8 JSON bytes. Parse
 * reads a JSON object into a ReportFile and fails if filename or contents is missing. Errors from
 * the consent layer are logged under the CMP tag.
 */
package app.integration

import android.database.Cursor
import android.util.Base64
import android.util.JsonReader
import android.util.Log
import com.android.quickstep.a_2
import com.google.android.gms.internal.measurement.a3_2
import net.consentmanager.sdk.common.CmpError
import net.consentmanager.sdk.common.callbacks.OnErrorCallback
import reportjson.ReportJsonTransform
import reportmodel.Report
import reportmodel.ReportFile
import sqlstore.SqlStore
import transform.Transformer
import java.io.IOException
import java.io.StringWriter
import java.nio.charset.Charset

// Several small callbacks merged into one class; kind selects the behaviour of apply
class ValueAdapter(@JvmField val kind: Int) : a_2.b_2, SqlStore.Function<Any?, Any?>,
    ReportJsonTransform.ObjectParser<Any?>, Transformer<Any?, Any?>, OnErrorCallback {
    override fun apply(param: Any?): Any? {
        if (kind == 2) {
            // Returns a Boolean: true if the cursor has at least one row, so an empty result gives
            // false.
            return (param as Cursor).count > 0
        }

        val report = param as Report
        val writer = StringWriter()
        try {
            ReportJsonTransform.ENCODER.encode(writer, report)
        } catch (e: IOException) {
        }
        // If encoding stops with an IOException, the bytes hold only what was written up to that
        // point.
        return writer.toString().toByteArray(Charset.forName("UTF-8"))
    }

    override fun b(j: Long) {
        // no implementation needed
    }

    override fun parse(reader: JsonReader): Any? {
        reader.beginObject()

        var str1: String? = null
        var bArr: ByteArray? = null

        // Reads field by field until the object ends; unknown field names are skipped, so extra
        // JSON keys are accepted.
        do {
            val hasNext = reader.hasNext()

            if (hasNext) {
                val nextName = reader.nextName()

                if (nextName == "filename") {
                    str1 = reader.nextString() ?: throw NullPointerException("Null filename")
                } else if (nextName == "contents") {
                    // contents holds Base64 text and is stored as the decoded bytes.
                    bArr = Base64.decode(reader.nextString(), 2) ?: throw NullPointerException("Null contents")
                } else {
                    reader.skipValue()
                }
            } else {
                reader.endObject()

                // Collects the names of missing fields; for example, an object with neither field
                // gives " filename contents", and the message reads "Missing required properties:
                // filename contents".
                var str = ""

                if (str1 == null) {
                    str = " filename"
                }
                if (bArr == null) {
                    str = "$str contents"
                }

                check(
                    str.isEmpty()
                ) { "Missing required properties:$str" }

                return ReportFile(str1, bArr)
            }
        } while (true)
    }

    override fun onErrorOccurred(error: CmpError, errorDescription: String) {
        val toString = "$error : $errorDescription"
        // The message is logged only when a3_2.y is 6 or lower, so larger values suppress it.
        if (a3_2.y <= 6) {
            Log.e("CMP", toString)
        }
    }
}
