/*
 * Declares a closeable frame reader type with an empty nested handler interface.
 */
package http2;

import java.io.Closeable;

public interface FrameReader extends Closeable {
    interface Handler2 {
    }
}
