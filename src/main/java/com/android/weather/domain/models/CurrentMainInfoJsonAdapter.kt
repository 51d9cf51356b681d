/*
 * Reads and writes CurrentMainInfo through Moshi's streaming API in the same way as the location
 * adapter. Keys are matched by index against a six-entry options table, values land in nullable
 * locals and unknown keys are skipped. The object is built only after endObject. Doubles and ints
 * go through two shared primitive adapters, and every field is required when reading.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class CurrentMainInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CurrentMainInfo>() {
    /**
     * Positions 0 to 5 must line up with the when branches below; reordering these strings without
     * the branches would put, say, temp values into feelsLike.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of(
            "feels_like",
            "humidity", "pressure", "temp", "temp_max", "temp_min"
        )

    private val doubleAdapter: JsonAdapter<Double> = moshi
        .adapter<Double>(
            Double::class.javaPrimitiveType!!,
            emptySet(), "feelsLike"
        )
    /**
     * Int reading rejects fractional or out-of-range numbers, so a pressure of 1013.5 fails
     * instead of being truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(), "humidity"
    )

    override fun fromJson(reader: JsonReader): CurrentMainInfo {
        reader.beginObject()
        var feelsLike: Double? = null
        var humidity: Int? = null
        var pressure: Int? = null
        var temperature: Double? = null
        var tempMax: Double? = null
        var tempMin: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // On a miss selectName leaves the name unread, so both skipName and skipValue
                    // are needed to step past an unknown key and whatever value it holds, even a
                    // nested object.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> feelsLike = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "feelsLike",
                    "feels_like", reader
                )
                1 -> humidity = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "humidity", "humidity",
                        reader
                    )
                2 -> pressure = intAdapter
                    .fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "pressure", "pressure", reader
                    )
                // The Kotlin property temperature maps to the JSON key temp, and both names appear
                // in error messages.
                3 -> temperature = doubleAdapter
                    .fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "temperature", "temp", reader
                    )
                4 -> tempMax = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "tempMax", "temp_max", reader
                    )
                5 -> tempMin = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tempMin", "temp_min", reader)
            }
        }
        reader.endObject()
        // A key absent from the object throws here; when several are missing, the first in this
        // argument list is the one reported.
        return CurrentMainInfo(
            feelsLike = feelsLike ?: throw Util.missingProperty(
                "feelsLike", "feels_like", reader
            ),
            humidity = humidity
                ?: throw Util.missingProperty("humidity", "humidity", reader),
            pressure = pressure
                ?: throw Util.missingProperty("pressure", "pressure", reader),
            temperature = temperature
                ?: throw Util.missingProperty("temperature", "temp", reader),
            tempMax = tempMax
                ?: throw Util.missingProperty("tempMax", "temp_max", reader),
            tempMin = tempMin
                ?: throw Util.missingProperty("tempMin", "temp_min", reader)
        )
    }

    /**
     * Keys are emitted in the same fixed order as the options table; reading this output back
     * needs no particular order, since fromJson matches by name.
     */
    override fun toJson(writer: JsonWriter, value: CurrentMainInfo?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("feels_like")
        doubleAdapter.toJson(writer, value.feelsLike)
        writer.name("humidity")
        intAdapter.toJson(writer, value.humidity)
        writer.name("pressure")
        intAdapter.toJson(writer, value.pressure)
        writer.name("temp")
        doubleAdapter.toJson(writer, value.temperature)
        writer.name("temp_max")
        doubleAdapter.toJson(writer, value.tempMax)
        writer.name("temp_min")
        doubleAdapter.toJson(writer, value.tempMin)
        writer.endObject()
    }

    /**
     * 37 again equals the length of "GeneratedJsonAdapter(CurrentMainInfo)", 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("CurrentMainInfo")
        append(')')
    }
}
