package app.weather2;

import com.android.weather.domain.models.WeatherQueryParam;

import async.Continuation;

import encoding.AbstractEncoder;

import launch.CoroutineScopeKt;

import source.WeatherDataSource;

public final class CurrentWeatherQuery extends AbstractEncoder {

    public final WeatherDataSource repository;

    public CurrentWeatherQuery(WeatherDataSource repository) {
        super();
        this.repository = repository;
    }

    @Override
    public final Object execute(Object props, Continuation continuation) {
        return CoroutineScopeKt.withScope(new CurrentForecastContinuation(this, (WeatherQueryParam) props, null), continuation);
    }
}
