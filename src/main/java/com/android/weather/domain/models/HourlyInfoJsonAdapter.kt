/*
 * Reads and writes HourlyInfo as a JSON object, routing each of nine keys to a Moshi adapter for
 * that field's type. fromJson gathers fields into local nullable variables in whatever order the
 * keys arrive and skips unknown keys. It then builds the object, throwing for a missing or null
 * clouds, dt or main while leaving optional fields null. toJson writes every key in one fixed
 * order and passes optional values to their adapters even when they are null.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HourlyInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HourlyInfo>() {
    /**
     * The position of each name in this list is the index selectName returns, so the when branches
     * in fromJson depend on this order; for example "pop" is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clouds", "dt", "main", "pop",
        "rain", "sys", "visibility", "weather", "wind")

    private val cloudsAdapter: JsonAdapter<Clouds> =
        moshi.adapter<Clouds>(Clouds::class.java, emptySet(), "clouds")

    /**
     * Long::class.java is the primitive long type, which matches the non-null timeOfForecast. The
     * nullable fields below use javaObjectType to get the boxed type.
     */
    private val timeOfForecastAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.java, emptySet(), "timeOfForecast")

    private val mainAdapter: JsonAdapter<HourlyMainData> =
        moshi.adapter<HourlyMainData>(HourlyMainData::class.java, emptySet(), "main")

    private val popAdapter: JsonAdapter<Double?> =
        moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "pop")

    private val rainAdapter: JsonAdapter<Rain?> =
        moshi.adapter<Rain?>(Rain::class.java, emptySet(), "rain")

    private val sysAdapter: JsonAdapter<Sys?> =
        moshi.adapter<Sys?>(Sys::class.java, emptySet(), "sys")

    private val visibilityAdapter: JsonAdapter<Long?> =
        moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "visibility")

    /**
     * Builds the List<Weather> type at runtime, because a generic list type can't be expressed as
     * a single Class.
     */
    private val weatherListAdapter: JsonAdapter<List<Weather>> =
        moshi.adapter<List<Weather>>(Types.newParameterizedType(List::class.java,
            Weather::class.java), emptySet(), "weatherList")

    private val windAdapter: JsonAdapter<Wind?> =
        moshi.adapter<Wind?>(Wind::class.java, emptySet(), "wind")


    override fun fromJson(reader: JsonReader): HourlyInfo {
        var clouds: Clouds? = null
        var timeOfForecast: Long? = null
        var main: HourlyMainData? = null
        var pop: Double? = null
        var rain: Rain? = null
        var sys: Sys? = null
        var visibility: Long? = null
        var weatherList: List<Weather>? = null
        var wind: Wind? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                 0 -> { clouds = cloudsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clouds", "clouds", reader) }
                 // Both the Kotlin name timeOfForecast and the JSON name dt go into the error, so
                 // the message shows each of them.
                 1 -> { timeOfForecast = timeOfForecastAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeOfForecast", "dt", reader) }
                 2 -> { main = mainAdapter.fromJson(reader) ?: throw Util.unexpectedNull("main", "main", reader) }
                 // Optional fields accept JSON null and simply stay null. A repeated key
                 // overwrites the earlier value.
                 3 -> { pop = popAdapter.fromJson(reader) }
                 4 -> { rain = rainAdapter.fromJson(reader) }
                 5 -> { sys = sysAdapter.fromJson(reader) }
                 6 -> { visibility = visibilityAdapter.fromJson(reader) }
                 // An explicit null weather array is an error, while an absent one falls back to
                 // an empty list when the object is built.
                 7 -> { weatherList = weatherListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weatherList",
                        "weather", reader) }
                 8 -> { wind = windAdapter.fromJson(reader) }
                -1 -> { reader.skipName()
                        reader.skipValue() }
            }
        }
        reader.endObject()
        // Required fields are checked only after endObject, so a missing key is reported once the
        // whole object has been read.
        return HourlyInfo(
            clouds = clouds ?: throw Util.missingProperty("clouds", "clouds", reader),
            timeOfForecast = timeOfForecast ?: throw Util.missingProperty("timeOfForecast",
                "dt", reader),
            main = main ?: throw Util.missingProperty("main", "main", reader),
            pop = pop,
            rain = rain,
            sys = sys,
            visibility = visibility,
            weatherList = weatherList ?: emptyList(),
            wind = wind
        )
    }

    /**
     * Rejects a null HourlyInfo instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: HourlyInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clouds")
        cloudsAdapter.toJson(writer, value.clouds)

        writer.name("dt")
        timeOfForecastAdapter.toJson(writer, value.timeOfForecast)

        writer.name("main")
        mainAdapter.toJson(writer, value.main)

        writer.name("pop")
        popAdapter.toJson(writer, value.pop)

        writer.name("rain")
        rainAdapter.toJson(writer, value.rain)

        writer.name("sys")
        sysAdapter.toJson(writer, value.sys)

        writer.name("visibility")
        visibilityAdapter.toJson(writer, value.visibility)

        writer.name("weather")
        weatherListAdapter.toJson(writer, value.weatherList)

        writer.name("wind")
        windAdapter.toJson(writer, value.wind)

        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("HourlyInfo").append(')')
    }
}
