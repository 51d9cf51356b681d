/*
 * Wraps an Okio sink so that an IOException from write, flush or close is passed to errorHandler
 * instead of being thrown. The first such failure sets closed, after which every call returns at
 * once, so the handler runs at most once per sink.
 */
package app.io.fault

import java.io.EOFException
import java.io.IOException
import okio.Buffer as e
import okio.ForwardingSink as j_2
import okio.Sink as z_2

class FaultHidingSink(
    delegate: z_2,
    val errorHandler: (IOException) -> Unit
) : j_2(delegate) {
    var closed = false

    override fun close() {
        if (closed) return
        try {
            super.close()
        } catch (e: IOException) {
            closed = true
            errorHandler(e)
        }
    }

    override fun flush() {
        if (closed) return
        try {
            super.flush()
        } catch (e: IOException) {
            closed = true
            errorHandler(e)
        }
    }

    @Throws(EOFException::class)
    override fun write(source: e, byteCount: Long) {
        // After a failure the bytes are still consumed from source, so the caller's buffer drains
        // as it would on a real write.
        if (closed) {
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            closed = true
            errorHandler(e)
        }
    }
}
