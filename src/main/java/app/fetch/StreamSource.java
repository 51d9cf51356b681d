package app.fetch;

import java.io.InputStream;

/**
 * A source of an {@link InputStream}.
 */
public interface StreamSource {
    /**
     * Returns an {@link InputStream} containing the data to load.
     */
    InputStream openStream();
}
