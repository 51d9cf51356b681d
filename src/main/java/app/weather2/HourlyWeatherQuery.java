package app.weather2;

import com.android.weather.domain.models.WeatherQueryParam;

import async.Continuation;

import encoding.AbstractEncoder;

import launch.CoroutineScopeKt;

import source.WeatherDataSource;

public final class HourlyWeatherQuery extends AbstractEncoder {

    public final WeatherDataSource repository;

    public HourlyWeatherQuery(WeatherDataSource repository) {
        super();
        this.repository = repository;
    }

    @Override
    public final Object execute(Object props, Continuation continuation) {
        return CoroutineScopeKt.withScope(new HourlyForecastContinuation(this, (WeatherQueryParam) props, null), continuation);
    }
}
