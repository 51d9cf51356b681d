/*
 * Wraps an HttpURLConnection and mirrors its accessors, recording what it observes into a network
 * request metric builder that it shares with the streams it returns. The URL is recorded at
 * construction. The start time is recorded once, by whichever of connect or prepareRequestMetrics
 * runs first. getResponseCode and getResponseMessage store one timer reading as the time to
 * response. Response accessors record the method and status code and wrap the returned streams
 * with the same builder and timer. When the connection throws IOException, the timer and builder
 * go to a helper and the exception is rethrown.
 */
package app.network3;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import logging.PerfLogger;
import metrics.NetworkRequestMetricBuilder;

public final class InstrumentedHttpUrlConnection {
    public static final PerfLogger logger = PerfLogger.getInstance();
    public final Timer timer;
    public final NetworkRequestMetricBuilder metricBuilder;
    public final HttpURLConnection connection;
    /**
     * -1 means no start time has been recorded yet; connect and prepareRequestMetrics test it so
     * the start is set only once.
     */
    public long connectStartTime = -1L;
    /**
     * -1 until getResponseCode or getResponseMessage first stores a time to response; later calls
     * keep that first value.
     */
    public long requestStartTime = -1L;

    public InstrumentedHttpUrlConnection(HttpURLConnection connection, Timer timer, NetworkRequestMetricBuilder metricBuilder) {
        this.connection = connection;
        this.metricBuilder = metricBuilder;
        this.timer = timer;
        metricBuilder.setUrl(connection.getURL().toString());
    }

    public final void connect() throws IOException {
        // The start is recorded before the underlying connect, so it exists even if connect
        // throws.
        if (this.connectStartTime == -1L) {
            this.timer.d();
            long startTime = this.timer.a;
            this.connectStartTime = startTime;
            this.metricBuilder.setRequestStartTimeMicros(startTime);
        }
        try {
            this.connection.connect();
        } catch (IOException e) {
            androidx.activity.a_2.f(this.timer, this.metricBuilder, this.metricBuilder);
            throw e;
        }
    }

    public final Object getContent() throws IOException {
        // The method, start time and status code are recorded before the content is fetched, so
        // the builder already holds them if getContent throws.
        this.prepareRequestMetrics();
        int response = this.connection.getResponseCode();
        this.metricBuilder.setHttpResponseCode(response);

        Object content;
        try {
            content = this.connection.getContent();
        } catch (IOException e) {
            androidx.activity.a_2.f(this.timer, this.metricBuilder, this.metricBuilder);
            throw e;
        }

        // An InputStream result is wrapped so that reading it keeps reporting into the same
        // builder and timer. Any other object gets its content length and a timer reading
        // recorded, and the builder is built here. getContentLength returns -1 when the length is
        // unknown, and that -1 is recorded as is.
        if (content instanceof InputStream) {
            this.metricBuilder.setResponseContentType(this.connection.getContentType());
            return new InstrumentedInputStream((InputStream)content, this.metricBuilder, this.timer);
        } else {
            this.metricBuilder.setResponseContentType(this.connection.getContentType());
            this.metricBuilder.setResponseContentLength(this.connection.getContentLength());
            this.metricBuilder.setResponseTimeMicros(this.timer.a());
            this.metricBuilder.build();
            return content;
        }
    }

    /**
     * Same steps as getContent(), with the requested types passed through to the connection.
     */
    public final Object getContent(Class[] types) throws IOException {
        this.prepareRequestMetrics();
        int response = this.connection.getResponseCode();
        this.metricBuilder.setHttpResponseCode(response);

        Object content;
        try {
            content = this.connection.getContent(types);
        } catch (IOException e) {
            androidx.activity.a_2.f(this.timer, this.metricBuilder, this.metricBuilder);
            throw e;
        }

        if (content instanceof InputStream) {
            this.metricBuilder.setResponseContentType(this.connection.getContentType());
            return new InstrumentedInputStream((InputStream)content, this.metricBuilder, this.timer);
        } else {
            this.metricBuilder.setResponseContentType(this.connection.getContentType());
            this.metricBuilder.setResponseContentLength(this.connection.getContentLength());
            this.metricBuilder.setResponseTimeMicros(this.timer.a());
            this.metricBuilder.build();
            return content;
        }
    }

    /**
     * Unlike the other accessors, a failure to read the response code is only logged and not
     * rethrown. When the connection has no error stream, the null is returned unwrapped.
     */
    public final java.io.InputStream getErrorStream() {
        HttpURLConnection connection = this.connection;
        NetworkRequestMetricBuilder metricBuilder = this.metricBuilder;
        this.prepareRequestMetrics();

        try {
            metricBuilder.setHttpResponseCode(connection.getResponseCode());
        } catch (IOException e) {
            logger.logBlank();
        }

        java.io.InputStream responseStream = connection.getErrorStream();
        return responseStream != null ? new InstrumentedInputStream(responseStream, metricBuilder, this.timer) : responseStream;
    }

    public final java.io.InputStream getInputStream() throws IOException {
        this.prepareRequestMetrics();
        int response = this.connection.getResponseCode();
        this.metricBuilder.setHttpResponseCode(response);
        // The status and content type are recorded before getInputStream, which may throw for
        // error statuses, so a failed call still carries them.
        this.metricBuilder.setResponseContentType(this.connection.getContentType());

        try {
            java.io.InputStream responseStream = this.connection.getInputStream();
            return responseStream != null ? new InstrumentedInputStream(responseStream, this.metricBuilder, this.timer) : responseStream;
        } catch (IOException e) {
            androidx.activity.a_2.f(this.timer, this.metricBuilder, this.metricBuilder);
            throw e;
        }
    }

    /**
     * equals, hashCode and toString all delegate to the wrapped connection.
     */
    @Override
    public final boolean equals(Object obj) {
        return this.connection.equals(obj);
    }

    /**
     * No start time or method is prepared here. Only a failure to open the stream is recorded, and
     * a non-null stream is wrapped so it reports into the same builder.
     */
    public final OutputStream getOutputStream() throws IOException {
        try {
            OutputStream outputStream = this.connection.getOutputStream();
            return outputStream != null ? new InstrumentedOutputStream(outputStream, this.metricBuilder, this.timer) : outputStream;
        } catch (IOException e) {
            androidx.activity.a_2.f(this.timer, this.metricBuilder, this.metricBuilder);
            throw e;
        }
    }

    public final int getResponseCode() throws IOException {
        this.prepareRequestMetrics();
        // The first call stores the timer reading as time to response. For example, calling
        // getResponseCode and then getResponseMessage keeps the first value, because the second
        // call finds the field no longer -1.
        if (this.requestStartTime == -1L) {
            this.requestStartTime = this.timer.a();
            this.metricBuilder.requestMetric.setTimeToResponseInitiatedMicros(this.requestStartTime);
        }

        int response;

        try {
            response = this.connection.getResponseCode();
            this.metricBuilder.setHttpResponseCode(response);
            return response;
        } catch (IOException e) {
            androidx.activity.a_2.f(this.timer, this.metricBuilder, this.metricBuilder);
            throw e;
        }
    }

    public final String getResponseMessage() throws IOException {
        HttpURLConnection connection = this.connection;
        this.prepareRequestMetrics();
        if (this.requestStartTime == -1L) {
            this.requestStartTime = this.timer.a();
            this.metricBuilder.requestMetric.setTimeToResponseInitiatedMicros(this.requestStartTime);
        }

        try {
            // The message is read before the code, so the code is recorded only if both calls
            // succeed.
            String t = connection.getResponseMessage();
            this.metricBuilder.setHttpResponseCode(connection.getResponseCode());
            return t;
        } catch (IOException e) {
            androidx.activity.a_2.f(this.timer, this.metricBuilder, this.metricBuilder);
            throw e;
        }
    }

    @Override
    public final int hashCode() {
        return this.connection.hashCode();
    }

    /**
     * Runs first in each response accessor. A non-null request method is recorded as it is.
     * Otherwise the method is inferred from doOutput: a connection with setDoOutput(true) is
     * recorded as POST, and any other as GET.
     */
    public final void prepareRequestMetrics() {
        if (this.connectStartTime == -1L) {
            this.timer.d();
            long startTime = this.timer.a;
            this.connectStartTime = startTime;
            this.metricBuilder.setRequestStartTimeMicros(startTime);
        }

        String method = this.connection.getRequestMethod();
        if (method != null) {
            this.metricBuilder.setHttpMethod(method);
        } else if (this.connection.getDoOutput()) {
            this.metricBuilder.setHttpMethod("POST");
        } else {
            this.metricBuilder.setHttpMethod("GET");
        }

    }

    @Override
    public final String toString() {
        return this.connection.toString();
    }

}
