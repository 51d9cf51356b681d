/*
 * Fetches weather data for one coordinate pair from a remote API and returns each result as an
 * Either of failure or model. Every request sends the query's latitude and longitude as "lat" and
 * "lon", plus a Cache-Control header chosen by the query's refresh flag, and goes through
 * HttpCallWrapper.retryWithDefaults. Four methods pass the API result through unchanged. The daily
 * forecast instead bridges the wrapper into a suspended continuation and builds its own success or
 * error from the raw response, marking stale cached data.
 */
package app.location

import com.android.weather.domain.models.AirPollutionResponse
import com.android.weather.domain.models.CurrentWeatherData
import com.android.weather.domain.models.DailyWeatherData
import com.android.weather.domain.models.HourlyWeatherData
import com.android.weather.domain.models.TimezoneInfo
import com.android.weather.domain.models.WeatherQueryParam
import com.app.retrofit.network.response.ErrorModel
import com.app.retrofit.network.response.Either
import com.app.retrofit.network.response.Failure
import com.app.retrofit.network.response.IFailure
import app.retry.HttpCallWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.WeatherDataSource
import weather.api.WeatherApi
import java.util.TreeSet
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Holds no state between calls; every method derives its whole request from the WeatherQueryParam
 * it is given.
 */
class WeatherInfoRepositoryImpl(private val dataSource: WeatherApi) : WeatherDataSource {

    /**
     * With refresh set, caches must revalidate before reuse. Otherwise a cached copy counts as
     * fresh for 30 * 60 = 1800 seconds, and an expired one is still accepted for up to 24 * 3600 =
     * 86400 seconds past expiry.
     */
    private fun buildCacheControl(request: WeatherQueryParam): String =
        if (request.refresh) "no-cache"
        else "public, max-age=${30 * 60}, max-stale=${24 * 3600}"

    /**
     * The identity map hands the API's result on unchanged, so the success value is exactly what
     * getTimezoneInfo yields.
     */
    override suspend fun getTimeZoneInfo(request: WeatherQueryParam): Either<IFailure, TimezoneInfo> =
        HttpCallWrapper.retryWithDefaults(
            call = {
                dataSource.getTimezoneInfo(
                    cacheControl = buildCacheControl(request),
                    params = mapOf(
                        "lat" to request.latitude,
                        "lon" to request.longitude
                    )
                )
            },
            map = { response -> response }
        )

    /**
     * Same request shape as getTimeZoneInfo, sent to the hourly forecast endpoint.
     */
    override suspend fun getHourlyWeatherInfo(request: WeatherQueryParam): Either<IFailure, HourlyWeatherData> =
        HttpCallWrapper.retryWithDefaults(
            call = {
                dataSource.getHourlyForecast(
                    cacheControl = buildCacheControl(request),
                    params = mapOf(
                        "lat" to request.latitude,
                        "lon" to request.longitude
                    )
                )
            },
            map = { response -> response }
        )

    /**
     * Same request shape again, sent to the air pollution endpoint.
     */
    override suspend fun getAirPollutionData(request: WeatherQueryParam): Either<IFailure, AirPollutionResponse> =
        HttpCallWrapper.retryWithDefaults(
            call = {
                dataSource.getAirPollution(
                    cacheControl = buildCacheControl(request),
                    params = mapOf(
                        "lat" to request.latitude,
                        "lon" to request.longitude
                    )
                )
            },
            map = { response -> response }
        )

    /**
     * The header and parameters are built inside the call lambda, so each invocation the wrapper
     * makes rebuilds them from the same request.
     */
    override suspend fun getCurrentWeatherInfo(request: WeatherQueryParam): Either<IFailure, CurrentWeatherData> =
        HttpCallWrapper.retryWithDefaults(
            call = {
                val cacheControl = buildCacheControl(request)
                val params = buildMap {
                    // The keys "lat" and "lon" match the other four methods, so every endpoint
                    // receives the same query.
                    put("lat", request.latitude)
                    put("lon", request.longitude)
                }

                dataSource.getCurrentWeather(
                    cacheControl = cacheControl,
                    params = params
                )
            },
            map = { it }
        )

    /**
     * The work runs in a new coroutine on Dispatchers.IO, and the caller stays suspended until map
     * calls continuation.resume, or until a call that fails before map runs hands on the wrapper's
     * failure. A second resume on the same continuation would throw IllegalStateException, so map
     * must resume exactly once per call.
     */
    override suspend fun getDailyWeatherInfo(request: WeatherQueryParam): Either<IFailure, DailyWeatherData> =
        suspendCoroutine { continuation ->
            CoroutineScope(Dispatchers.IO).launch {
                // A success is delivered from inside map, so below only an Error outcome is handed
                // on to the caller.
                val outcome = HttpCallWrapper.retryWithDefaults(
                    call = {
                        dataSource.getDailyForecast(
                            cacheControl = buildCacheControl(request),
                            params = mapOf(
                                "lat" to request.latitude,
                                "lon" to request.longitude
                            )
                        )
                    },
                    // The mapper itself resumes the suspended caller with the mapped result.
                    map = { response ->
                        // Every header is read once; the values are not used.
                        val headers = response.headers()
                        val headerNames = TreeSet(String.CASE_INSENSITIVE_ORDER).apply {
                            // Indices run from 0 to size - 1. Because the TreeSet compares names
                            // without case, repeated or differently cased names collapse to a
                            // single entry.
                            for (index in 0 until headers.size) {
                                add(headers.name(index))
                            }
                        }
                        headerNames.forEach { name ->
                            headers[name]
                        }

                        val data = response.body()
                        val result: Either<IFailure, DailyWeatherData> =
                            if (response.isSuccessful && data != null) {
                                // This is a substring match on the Warning value: code 110, which
                                // HTTP defines as a stale response, sets the flag. A missing
                                // header yields null and leaves the flag untouched.
                                if (response.headers()["Warning"]?.contains("110") == true) {
                                    // This is the only place the shown code sets staleResponse,
                                    // and it sets it only to true.
                                    data.staleResponse = true
                                }
                                // data is known to be non-null here, so the success carries the
                                // parsed body directly.
                                Either.Success(data)
                            } else {
                                // A non-2xx status and a 2xx response with a null body both end
                                // here with the same message, so this error does not tell them
                                // apart.
                                Either.Error(
                                    Failure.Other(
                                        errorModel = ErrorModel(
                                            exception = Exception(),
                                            message = "No data found."
                                        )
                                    )
                                )
                            }
                        continuation.resume(result)
                    }
                )
                // map never runs when the call throws; the wrapper's failure then resumes the caller.
                if (outcome is Either.Error) continuation.resume(Either.Error(outcome.errorVal))
            }
        }

}
