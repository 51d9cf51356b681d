/*
 * Wraps an HTTP callback so each request's outcome is recorded into a network request metric
 * before the wrapped callback sees it. On failure it copies the URL and method from the call's
 * request, sets the start time given at construction, and passes the timer and builder to a
 * helper. On response it takes a timer reading and passes the response, the builder, the start
 * time and that reading to a helper. In both paths the delegate runs last.
 */
package app.network3;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.util.Timer;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import app.errors.Call;
import config.MetricsConfig;
import http.Callback;
import http.HttpUrl;
import http.Request;
import http.Response;
import metrics.NetworkRequestMetricBuilder;

public final class InstrumentedCallback implements Callback {
    public final Callback delegate;
    public final NetworkRequestMetricBuilder metricBuilder;
    public final Timer timer;
    /**
     * Supplied at construction and used as the request start time by both callbacks.
     */
    public final long startMicros;

    public InstrumentedCallback(Callback callback, MetricsConfig config, Timer timer, long startMicros) {
        this.delegate = callback;
        this.metricBuilder = new NetworkRequestMetricBuilder(config);
        this.startMicros = startMicros;
        this.timer = timer;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Request request = call.request;
        if (request != null) {
            HttpUrl url = request.url;
            if (url != null) {
                // The URL string is passed through java.net.URL. A malformed URL is rethrown as an
                // unchecked RuntimeException, so the delegate's onFailure is then not reached.
                try {
                    this.metricBuilder.setUrl((new URL(url.url)).toString());
                } catch (MalformedURLException malformedUrl) {
                    throw new RuntimeException(malformedUrl);
                }
            }

            String requestMethod = request.method;
            if (requestMethod != null) {
                this.metricBuilder.setHttpMethod(requestMethod);
            }
        }

        this.metricBuilder.setRequestStartTimeMicros(this.startMicros);
        androidx.activity.a_2.f(this.timer, this.metricBuilder, this.metricBuilder);
        this.delegate.onFailure(call, e);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // The reading is taken before the delegate runs.
        long rspTimeMicros = this.timer.a();
        FirebasePerfOkHttpClient.a(response, this.metricBuilder, this.startMicros, rspTimeMicros);
        this.delegate.onResponse(call, response);
    }
}
