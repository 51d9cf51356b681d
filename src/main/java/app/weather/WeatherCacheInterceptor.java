/*
 * Tags weather API calls for analytics and forces caching headers on their responses. Each request
 * URL is sorted into a WeatherEndpoint by substring, and a known endpoint logs a triggered event
 * before the call proceeds. The response's Cache-Control header is then replaced, and the
 * response's own request is classified again to log success or failure. A URL that stays
 * unidentified gets only the header change and no events.
 */
package app.weather;

import app.api.WeatherEndpoint;
import app.launcher.ui.SearchAnalyticsKt;

import kotlin.text.StringsKt;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class WeatherCacheInterceptor implements Interceptor {
    /**
     * Matches case-sensitively against the whole URL string, query included, and the first hit in
     * this order wins. A URL holding both weatherAdapter and dailyForecast becomes
     * WEATHER_ADAPTER, and one holding none of the six markers becomes UNIDENTIFIED.
     */
    public static WeatherEndpoint classify(HttpUrl httpUrl) {
        WeatherEndpoint str;
        if (StringsKt.contains(httpUrl.toString(), "weatherAdapter", false)) {
            str = WeatherEndpoint.WEATHER_ADAPTER;
        } else {
            String str2 = httpUrl.toString();
            if (StringsKt.contains(str2, "currentWeather", false)) {
                str = WeatherEndpoint.CURRENT_WEATHER;
            } else if (StringsKt.contains(str2, "GetCurrGeoCode", false)) {
                str = WeatherEndpoint.GEOLOCATION;
            } else if (StringsKt.contains(str2, "dailyForecast", false)) {
                str = WeatherEndpoint.DAILY_FORECAST;
            } else if (StringsKt.contains(str2, "hourlyForecast", false)) {
                str = WeatherEndpoint.HOURLY_FORECAST;
            } else str = StringsKt.contains(str2, "getAirPollution", false) ? WeatherEndpoint.AIR_QUALITY : WeatherEndpoint.UNIDENTIFIED;
        }
        return str;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        String str;
        String eventcaught;
        CacheControl.Builder builder = new CacheControl.Builder();
        // Cache-Control directives of 30 minutes and 24 hours
        builder.maxAge(30, TimeUnit.MINUTES);
        builder.maxStale(24, TimeUnit.HOURS);
        // Renders as max-age=1800, max-stale=86400 when written into the header.
        CacheControl cacheControl = builder.build();

        Request request = chain.request();
        WeatherEndpoint endpoint = classify(request.url());

        WeatherEndpoint UNIDENTIFIED = WeatherEndpoint.UNIDENTIFIED;
        if (endpoint != UNIDENTIFIED) {
            SearchAnalyticsKt.logEvent(
                    "API_Call_Triggered", request.url().toString(), endpoint.getValue(), null, null, null);
        }

        Response response = chain.proceed(request);
        Response.Builder builder2 = response.newBuilder();
        String str3 = "Cache-Control";
        // header() replaces any Cache-Control the server sent, so a cache sees these values and
        // not the server's.
        builder2.header(str3, cacheControl.toString());
        Response response2 = builder2.build();

        // Classified from the response's request, which can differ from the one sent if the chain
        // redirected or rewrote it.
        Request request2 = response2.request();
        WeatherEndpoint endpoint2 = classify(request2.url());
        if (endpoint2 == UNIDENTIFIED) {
            return response2;
        }

        // True only for codes 200 to 299; any other code falls through to the failure event. An
        // IOException from proceed propagates before either event is logged.
        boolean successful = response2.isSuccessful();
        if (successful) {
            str = request2.url().toString();
            eventcaught = endpoint2.getValue();
            SearchAnalyticsKt.logEvent(
                    "API_Call_Succeeded", str, eventcaught, null, null, null);
            return response2;
        }
        if (successful) {
            return response2;
        }

        str = request2.url().toString();
        eventcaught = endpoint2.getValue();
        SearchAnalyticsKt.logEvent("API_Call_Failed", str, eventcaught, null, null, null);
        return response2;
    }
}
