/*
 * Use case that runs an HourlyForecastContinuation block in a fresh coroutine scope, handing it
 * this launcher and the query parameters.
 */
package app.weather2;

import com.android.weather.domain.models.WeatherQueryParam;

import kotlin.coroutines.Continuation;

import encoding.UseCaseLauncher;

import kotlinx.coroutines.CoroutineScopeKt;

import repository.WeatherDataSource;

public final class HourlyWeatherQuery extends UseCaseLauncher {

    public final WeatherDataSource repository;

    public HourlyWeatherQuery(WeatherDataSource repository) {
        super();
        this.repository = repository;
    }

    @Override
    public final Object execute(Object props, Continuation continuation) {
        // props must be a WeatherQueryParam or the cast throws; coroutineScope suspends until the
        // block and its children finish.
        return CoroutineScopeKt.coroutineScope(new HourlyForecastContinuation(this, (WeatherQueryParam) props), continuation);
    }
}
