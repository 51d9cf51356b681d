package streams

import java.io.InputStream
import java.io.OutputStream

/** Stream copying. */
object StreamUtils {
    /** Copies all of [input] to [output]; closes both when [close] is set. */
    @JvmStatic
    fun copy(input: InputStream, output: OutputStream, close: Boolean): Long {
        try {
            return input.copyTo(output)
        } finally {
            if (close) {
                input.close()
                output.close()
            }
        }
    }
}
