package app.fetch;

import java.io.IOException;

/**
 * Receives the outcome of a load: onSuccess with a source that can open the data, or onError.
 */
public interface StreamCallback {

    /**
     * Called when the {@link StreamSource} has loaded.
     *
     * @param source the {@link StreamSource} capable of opening an {@link
     *               java.io.InputStream} to the loaded data.
     * @throws java.io.IOException if handling the loaded data failed.
     */
    void onSuccess(StreamSource source) throws IOException;

    /**
     * Called when loading has failed.
     *
     * @param e the failure
     */
    void onError(Throwable e);
}
