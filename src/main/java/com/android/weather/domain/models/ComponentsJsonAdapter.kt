/*
 * Reads and writes the Components pollutant concentrations as a JSON object of eight float keys.
 * Seven keys are required: each is read through a non-null Float adapter, and fromJson fails on an
 * explicit null inside the loop or on absence after it. Only "no" uses a nullable adapter, so a
 * missing or null "no" yields no = null. toJson writes all eight keys in the order of the options
 * table.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ComponentsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Components>() {
    /**
     * The order of names fixes the indices tested in fromJson, from 0 for "co" to 7 for "nh3";
     * reordering this list without the branches would send values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("co", "no", "no2", "o3", "so2", "pm2_5", "pm10", "nh3")

    /**
     * This one adapter instance serves all seven required fields, not just co.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter<Float>(Float::class.java, emptySet(), "co")

    /**
     * The boxed Float type lets a JSON null be read as null for "no" instead of failing.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "no")

    override fun fromJson(reader: JsonReader): Components {
        var co: Float? = null
        var no: Float? = null
        var no2: Float? = null
        var o3: Float? = null
        var so2: Float? = null
        var pm2_5: Float? = null
        var pm10: Float? = null
        var nh3: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Each required field rejects an explicit JSON null with an error naming that
                    // field; a key read twice keeps its last value.
                    co = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "co",
                        "co",
                        reader
                    )
                }

                // "no" accepts both null and a number, so it needs no check.
                1 -> no = nullableFloatAdapter.fromJson(reader)

                2 -> {
                    no2 = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "no2",
                        "no2",
                        reader
                    )
                }

                3 -> {
                    o3 = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "o3",
                        "o3",
                        reader
                    )
                }

                4 -> {
                    so2 = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "so2",
                        "so2",
                        reader
                    )
                }

                5 -> {
                    pm2_5 = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pm2_5",
                        "pm2_5",
                        reader
                    )
                }

                6 -> {
                    pm10 = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pm10",
                        "pm10",
                        reader
                    )
                }

                7 -> {
                    nh3 = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nh3",
                        "nh3",
                        reader
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their whole value, so extra
                    // pollutants in the payload are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only here, in argument order; for example {"co":1.0} fails on "no2",
        // the first missing required field, while "no" may stay null.
        return Components(
            co = co ?: throw Util.missingProperty("co", "co", reader),
            no = no,
            no2 = no2 ?: throw Util.missingProperty("no2", "no2", reader),
            o3 = o3 ?: throw Util.missingProperty("o3", "o3", reader),
            so2 = so2 ?: throw Util.missingProperty("so2", "so2", reader),
            pm2_5 = pm2_5 ?: throw Util.missingProperty("pm2_5", "pm2_5", reader),
            pm10 = pm10 ?: throw Util.missingProperty("pm10", "pm10", reader),
            nh3 = nh3 ?: throw Util.missingProperty("nh3", "nh3", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Components?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("co")
        floatAdapter.toJson(writer, value_.co)
        writer.name("no")
        // The only value that can be null on write; the other seven are always numbers.
        nullableFloatAdapter.toJson(writer, value_.no)
        writer.name("no2")
        floatAdapter.toJson(writer, value_.no2)
        writer.name("o3")
        floatAdapter.toJson(writer, value_.o3)
        writer.name("so2")
        floatAdapter.toJson(writer, value_.so2)
        writer.name("pm2_5")
        floatAdapter.toJson(writer, value_.pm2_5)
        writer.name("pm10")
        floatAdapter.toJson(writer, value_.pm10)
        writer.name("nh3")
        floatAdapter.toJson(writer, value_.nh3)
        writer.endObject()
    }

    /**
     * Capacity 32 equals the 21 + 10 + 1 characters of the returned label.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Components").append(')')
    }
}
