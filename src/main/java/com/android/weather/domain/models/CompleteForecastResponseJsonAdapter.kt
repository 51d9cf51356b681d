/*
 * Reads and writes CompleteForecastResponse as a JSON object with four keys, each delegated to the
 * Moshi adapter for that section's model type. Every field is nullable, so fromJson never throws
 * for an absent or null key: it starts all four at null and overwrites only those it finds. toJson
 * always names all four keys in one fixed order, whatever order fromJson accepted.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CompleteForecastResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CompleteForecastResponse>() {
    /**
     * Index positions here must match the when branches in fromJson: 0 current, 1 daily, 2 hourly,
     * 3 airQualityResponse.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("current", "daily", "hourly",
            "airQualityResponse")

    private val currentWeatherDataAdapter: JsonAdapter<CurrentWeatherData?> =
        moshi.adapter<CurrentWeatherData?>(CurrentWeatherData::class.java, emptySet(),
            "current")

    private val dailyWeatherDataAdapter: JsonAdapter<DailyWeatherData?> =
        moshi.adapter<DailyWeatherData?>(DailyWeatherData::class.java, emptySet(), "daily")

    private val hourlyWeatherDataAdapter: JsonAdapter<HourlyWeatherData?> =
        moshi.adapter<HourlyWeatherData?>(HourlyWeatherData::class.java, emptySet(), "hourly")

    private val airPollutionResponseAdapter: JsonAdapter<AirPollutionResponse?> =
        moshi.adapter<AirPollutionResponse?>(AirPollutionResponse::class.java, emptySet(),
            "airQualityResponse")

    override fun fromJson(reader: JsonReader): CompleteForecastResponse {
        var current: CurrentWeatherData? = null
        var daily: DailyWeatherData? = null
        var hourly: HourlyWeatherData? = null
        var airQualityResponse: AirPollutionResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order; a repeated key replaces the earlier value, and -1
            // marks any key not in options.
            when (reader.selectName(options)) {
                0 -> {
                    current = currentWeatherDataAdapter.fromJson(reader)
                }

                1 -> {
                    daily = dailyWeatherDataAdapter.fromJson(reader)
                }

                2 -> {
                    hourly = hourlyWeatherDataAdapter.fromJson(reader)
                }

                3 -> {
                    airQualityResponse = airPollutionResponseAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested object or array, so unknown sections of
                    // any depth are passed over without breaking the loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CompleteForecastResponse(
            current = current,
            daily = daily,
            hourly = hourly,
            airQualityResponse = airQualityResponse,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CompleteForecastResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        // A null section is handed to its adapter as null; whether the key then appears with a
        // JSON null depends on the writer's serializeNulls setting.
        writer.name("current")
        currentWeatherDataAdapter.toJson(writer, value_.current)
        writer.name("daily")
        dailyWeatherDataAdapter.toJson(writer, value_.daily)
        writer.name("hourly")
        hourlyWeatherDataAdapter.toJson(writer, value_.hourly)
        writer.name("airQualityResponse")
        airPollutionResponseAdapter.toJson(writer, value_.airQualityResponse)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CompleteForecastResponse").append(')')
    }
}
