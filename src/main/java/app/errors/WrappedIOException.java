/*
 * Carries an IOException as an unchecked exception, storing it as the cause and in two public
 * fields.
 */
package app.errors;

import java.io.IOException;

public final class WrappedIOException extends RuntimeException {
    public final IOException cause;
    public IOException error;

    public WrappedIOException(IOException cause) {
        super(cause);
        this.cause = cause;
        this.error = cause;
    }
}
