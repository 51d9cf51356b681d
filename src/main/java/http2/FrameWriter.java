/*
 * Declares a closeable writer of HTTP/2-style connection frames. Stream-level writes are addressed
 * by an int stream id, and connection-level control frames such as settings and pings need none.
 * Every write may throw IOException. Settings are passed as Settings2, whose values and presence
 * bits are indexed by setting id.
 */
package http2;

import okhttp3.internal.http2.ErrorCode;
import okio.Buffer;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

public interface FrameWriter extends Closeable {

    void connectionPreface() throws IOException;

    void flush() throws IOException;

    void synReply(boolean outFinished, int streamId, List headerBlock) throws IOException;

    void rstStream(int streamId, ErrorCode errorCode) throws IOException;


    void data(boolean outFinished, int streamId, Buffer source, int byteCount)
            throws IOException;


    void settings(Settings2 settings) throws IOException;

    void ping(int payload1, int payload2, boolean reply) throws IOException;

    void goAway(ErrorCode errorCode, byte[] ignored) throws IOException;

    void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;
    void applySettings(Settings2 settings) throws IOException;

    int maxDataLength();

}
