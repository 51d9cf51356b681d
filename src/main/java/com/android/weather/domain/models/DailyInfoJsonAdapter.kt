/*
 * Converts one daily forecast JSON object to a DailyInfo and back, using one Moshi adapter per
 * value type, shared by every key of that type. fromJson matches each key by its position in
 * options and parses it into a local nullable holder. Only after the closing brace does it check
 * that every required holder was filled, then it calls the DailyInfo constructor. rain and snow
 * are the only values allowed to be absent or null, and toJson writes all fifteen keys in the same
 * order as options.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [DailyInfo].
 */
class DailyInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DailyInfo>() {
    /**
     * The position of each name in this list is the index selectName returns, so the when branches
     * in fromJson depend on this exact order, and inserting a name shifts every later branch. The
     * JSON keys differ from the property names for deg, dt, feels_like, speed and weather.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "clouds",
        "deg",
        "dt",
        "feels_like",
        "gust",
        "humidity",
        "pop",
        "pressure",
        "speed",
        "sunrise",
        "sunset",
        "temp",
        "rain",
        "snow",
        "weather"
    )
    /**
     * One Int adapter serves clouds, deg and humidity. The last argument only labels the field in
     * lookup error messages and does not tie the adapter to clouds.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "clouds")
    val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "timeOfForecast")
    val feelsLikeAdapter: JsonAdapter<FeelsLike> =
        moshi.adapter(FeelsLike::class.java, emptySet(), "feelsLike")
    val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "gust")
    val tempAdapter: JsonAdapter<Temp> = moshi.adapter(Temp::class.java, emptySet(), "temp")
    /**
     * Built from the boxed Double type, so a JSON null reads back as null instead of failing,
     * which is what lets rain and snow stay empty.
     */
    val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "rain")
    /**
     * The parameterized type is needed because List::class alone carries no element type, and
     * without it Weather items could not be decoded.
     */
    val weatherListAdapter: JsonAdapter<List<Weather>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Weather::class.java),
        emptySet(), "weatherList"
    )

    override fun fromJson(reader: JsonReader): DailyInfo {
        // Every holder starts null, so after the loop a null means the key never appeared. An
        // explicit JSON null for a required key is rejected earlier, inside the loop, by
        // unexpectedNull.
        var clouds: Int? = null
        var degree: Int? = null
        var timeOfForecast: Long? = null
        var feelsLike: FeelsLike? = null
        var gust: Double? = null
        var humidity: Int? = null
        var pop: Double? = null
        var pressure: Double? = null
        var windSpeed: Double? = null
        var sunrise: Long? = null
        var sunset: Long? = null
        var temp: Temp? = null
        var rain: Double? = null
        var snow: Double? = null
        var weatherList: List<Weather>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means the key is not in options. Both the name and its whole value,
                    // including any nested object or array, are skipped, so unknown fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    // {"clouds": null} throws here at once instead of waiting for the final
                    // checks.
                    clouds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clouds", "clouds", reader)
                }

                1 -> {
                    // Errors report the property name degree together with the JSON key deg, so a
                    // message mentioning both points back to this mapping.
                    degree = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("degree", "deg", reader)
                }

                2 -> {
                    timeOfForecast = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "timeOfForecast",
                            "dt",
                            reader
                        )
                }

                3 -> {
                    feelsLike = feelsLikeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "feelsLike",
                            "feels_like",
                            reader
                        )
                }

                4 -> {
                    gust = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gust", "gust", reader)
                }

                5 -> {
                    humidity = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("humidity", "humidity", reader)
                }

                6 -> {
                    pop = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pop", "pop", reader)
                }

                7 -> {
                    pressure = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pressure", "pressure", reader)
                }

                8 -> {
                    windSpeed = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("windSpeed", "speed", reader)
                }

                9 -> {
                    sunrise = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sunrise", "sunrise", reader)
                }

                10 -> {
                    sunset = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sunset", "sunset", reader)
                }

                11 -> {
                    temp = tempAdapter.fromJson(reader) ?: throw Util.unexpectedNull("temp", "temp", reader)
                }

                12 -> {
                    // There is no null check here: {"rain": null} leaves rain null and the object
                    // still builds, the same as omitting the key.
                    rain = nullableDoubleAdapter.fromJson(reader)
                }

                13 -> {
                    snow = nullableDoubleAdapter.fromJson(reader)
                }

                14 -> {
                    weatherList = weatherListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "weatherList",
                            "weather",
                            reader
                        )
                }
            }
        }
        // endObject runs before the required checks, so the whole object, including any unknown
        // trailing keys, is consumed before a missing field is reported.
        reader.endObject()
        // Arguments are positional, so their order must match the DailyInfo constructor. For
        // {"clouds": 40} alone, the clouds check passes and missingProperty is thrown for degree
        // (key deg), the first missing value in this order.
        return DailyInfo(
            clouds ?: throw Util.missingProperty("clouds", "clouds", reader),
            degree ?: throw Util.missingProperty("degree", "deg", reader),
            timeOfForecast ?: throw Util.missingProperty(
                "timeOfForecast",
                "dt",
                reader
            ),
            feelsLike ?: throw Util.missingProperty(
                "feelsLike",
                "feels_like",
                reader
            ),
            gust ?: throw Util.missingProperty("gust", "gust", reader),
            humidity ?: throw Util.missingProperty("humidity", "humidity", reader),
            pop ?: throw Util.missingProperty("pop", "pop", reader),
            pressure ?: throw Util.missingProperty(
                "pressure",
                "pressure",
                reader
            ),
            windSpeed ?: throw Util.missingProperty("windSpeed", "speed", reader),
            sunrise ?: throw Util.missingProperty(
                "sunrise",
                "sunrise",
                reader
            ),
            sunset ?: throw Util.missingProperty("sunset", "sunset", reader),
            temp ?: throw Util.missingProperty("temp", "temp", reader),
            rain,
            snow,
            weatherList ?: throw Util.missingProperty(
                "weatherList",
                "weather",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: DailyInfo?) {
        // A null DailyInfo is refused rather than written as JSON null, so a caller that must
        // write nulls has to wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys come out in options order, whatever order or subset they had on input.
        writer.beginObject()
        writer.name("clouds")
        intAdapter.toJson(writer, value_.clouds)
        writer.name("deg")
        intAdapter.toJson(writer, value_.degree)
        writer.name("dt")
        longAdapter.toJson(writer, value_.timeOfForecast)
        writer.name("feels_like")
        feelsLikeAdapter.toJson(writer, value_.feelsLike)
        writer.name("gust")
        doubleAdapter.toJson(writer, value_.gust)
        writer.name("humidity")
        intAdapter.toJson(writer, value_.humidity)
        writer.name("pop")
        doubleAdapter.toJson(writer, value_.pop)
        writer.name("pressure")
        doubleAdapter.toJson(writer, value_.pressure)
        writer.name("speed")
        doubleAdapter.toJson(writer, value_.windSpeed)
        writer.name("sunrise")
        longAdapter.toJson(writer, value_.sunrise)
        writer.name("sunset")
        longAdapter.toJson(writer, value_.sunset)
        writer.name("temp")
        tempAdapter.toJson(writer, value_.temp)
        writer.name("rain")
        // A null rain or snow goes through the writer's null handling, so whether the key appears
        // in the output depends on the writer's serializeNulls setting.
        nullableDoubleAdapter.toJson(writer, value_.rain)
        writer.name("snow")
        nullableDoubleAdapter.toJson(writer, value_.snow)
        writer.name("weather")
        weatherListAdapter.toJson(writer, value_.weatherList)
        writer.endObject()
    }

    override fun toString(): String {
        // 31 is only the starting capacity of the builder, which grows if the text is longer.
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("DailyInfo").append(')')
        }
    }
}
