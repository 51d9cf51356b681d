/*
 * Wraps an Apache HttpClient response handler so the response is recorded into a network request
 * metric before the wrapped handler processes it. handleResponse records a timer reading, the
 * status code, and the content length and type when the headers yield them. It then builds the
 * metric and delegates.
 */
package app.network3;

import java.io.IOException;

import com.google.firebase.perf.util.Timer;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

import metrics.NetworkRequestMetricBuilder;

public final class InstrumentedResponseHandler<T> implements ResponseHandler<T> {
    public final ResponseHandler<? extends T> delegate;
    public final Timer timer;
    public final NetworkRequestMetricBuilder metricBuilder;

    public InstrumentedResponseHandler(ResponseHandler<? extends T> delegate, Timer timer, NetworkRequestMetricBuilder metricBuilder) {
        this.delegate = delegate;
        this.timer = timer;
        this.metricBuilder = metricBuilder;
    }

    @Override
    public final T handleResponse(HttpResponse response) throws IOException {
        this.metricBuilder.setResponseTimeMicros(this.timer.a());
        this.metricBuilder.setHttpResponseCode(response.getStatusLine().getStatusCode());
        // A null from ResponseHeaders leaves that field unset in the builder instead of recording
        // a value.
        Long responseLength = ResponseHeaders.getContentLength(response);
        if (responseLength != null) {
            this.metricBuilder.setResponseContentLength(responseLength);
        }

        String contentType = ResponseHeaders.getContentType(response);
        if (contentType != null) {
            this.metricBuilder.setResponseContentType(contentType);
        }

        // The metric is built before the delegate runs, so it is built even if the delegate then
        // throws.
        this.metricBuilder.build();
        return this.delegate.handleResponse(response);
    }

}
