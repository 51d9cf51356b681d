/*
 * Reads and writes the nine readings of an hourly forecast entry with Moshi, mapping snake_case
 * JSON keys such as feels_like and grnd_level onto HourlyMainData properties. fromJson stores each
 * value in a nullable local as its key is matched. It builds the object only after the whole JSON
 * object has been consumed, so every key is required and none may be null. toJson writes all nine
 * keys back in a fixed order through the same two primitive adapters.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Auto-generated JSON adapter for [HourlyMainData].
 * Handles serialization/deserialization of hourly weather main data.
 */
class HourlyMainDataJsonAdapter(moshi: Moshi) : JsonAdapter<HourlyMainData>() {

    // JSON field names mapping
    private val options = JsonReader.Options.of(
        "feels_like", "grnd_level", "humidity", "pressure", "sea_level",
        "temp", "temp_kf", "temp_max", "temp_min"
    )

    /**
     * One Double adapter is shared by all five floating-point fields, even though the name passed
     * here is feelsLike.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "feelsLike")

    /**
     * The four integer fields share this adapter, so a fractional value such as 1013.5 for
     * pressure is rejected rather than truncated.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "groundLevel")

    /**
     * Keys may arrive in any order, and each match overwrites its local, so a duplicate key keeps
     * its last value. A local stays null until its key is seen, which is how the constructor call
     * below tells an absent key from a present one.
     */
    override fun fromJson(reader: JsonReader): HourlyMainData {
        // Temporary variables to hold parsed values
        var feelsLike: Double? = null
        var groundLevel: Int? = null
        var humidity: Int? = null
        var pressure: Int? = null
        var seaLevel: Int? = null
        var temp: Double? = null
        var tempKf: Double? = null
        var tempMax: Double? = null
        var tempMin: Double? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns the key's index in options, from 0 for feels_like to 8 for
            // temp_min, or -1 for any key not listed.
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected at once, before the rest of the object is
                // read, so a null value and a missing key raise different exceptions.
                0 -> {
                    // feels_like
                    feelsLike = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "feelsLike", "feels_like", reader
                    )
                }

                1 -> {
                    // grnd_level
                    groundLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "groundLevel", "grnd_level", reader
                    )
                }

                2 -> {
                    // humidity
                    humidity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "humidity", "humidity", reader
                    )
                }

                3 -> {
                    // pressure
                    pressure = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pressure", "pressure", reader
                    )
                }

                4 -> {
                    // sea_level
                    seaLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "seaLevel", "sea_level", reader
                    )
                }

                // The JSON key temp maps to the property temperature, and that property name is
                // the one reported in the error.
                5 -> {
                    // temp
                    temp = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "temperature", "temp", reader
                    )
                }

                6 -> {
                    // temp_kf
                    tempKf = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tempKf", "temp_kf", reader
                    )
                }

                7 -> {
                    // temp_max
                    tempMax = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tempMax", "temp_max", reader
                    )
                }

                8 -> {
                    // temp_min
                    tempMin = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tempMin", "temp_min", reader
                    )
                }

                -1 -> {
                    // Unknown field
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName consumes it first.
                    // This call then discards its value, nested objects included, leaving the
                    // reader at the next key.
                    reader.skipValue()
                }
            }
        }

        // The closing brace is consumed before the presence checks, so a malformed tail fails
        // first. The checks then run in argument order, so an empty object {} reports feels_like
        // as missing.
        reader.endObject()

        // Validate all required fields are present
        return HourlyMainData(
            feelsLike = feelsLike ?: throw Util.missingProperty(
                "feelsLike", "feels_like", reader
            ),
            groundLevel = groundLevel ?: throw Util.missingProperty(
                "groundLevel", "grnd_level", reader
            ),
            humidity = humidity ?: throw Util.missingProperty("humidity", "humidity", reader),
            pressure = pressure ?: throw Util.missingProperty("pressure", "pressure", reader),
            seaLevel = seaLevel ?: throw Util.missingProperty("seaLevel", "sea_level", reader),
            temperature = temp ?: throw Util.missingProperty("temperature", "temp", reader),
            tempKf = tempKf ?: throw Util.missingProperty("tempKf", "temp_kf", reader),
            tempMax = tempMax ?: throw Util.missingProperty("tempMax", "temp_max", reader),
            tempMin = tempMin ?: throw Util.missingProperty("tempMin", "temp_min", reader)
        )
    }

    /**
     * A null value is refused; optional values must go through the nullSafe wrapper that the
     * message names. Keys are written in options order, and each value goes through the shared
     * adapter for its type.
     */
    override fun toJson(writer: JsonWriter, value: HourlyMainData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("feels_like")
        doubleAdapter.toJson(writer, value.feelsLike)

        writer.name("grnd_level")
        intAdapter.toJson(writer, value.groundLevel)

        writer.name("humidity")
        intAdapter.toJson(writer, value.humidity)

        writer.name("pressure")
        intAdapter.toJson(writer, value.pressure)

        writer.name("sea_level")
        intAdapter.toJson(writer, value.seaLevel)

        writer.name("temp")
        doubleAdapter.toJson(writer, value.temperature)

        writer.name("temp_kf")
        doubleAdapter.toJson(writer, value.tempKf)

        writer.name("temp_max")
        doubleAdapter.toJson(writer, value.tempMax)

        writer.name("temp_min")
        doubleAdapter.toJson(writer, value.tempMin)

        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(HourlyMainData)")
    }
}
