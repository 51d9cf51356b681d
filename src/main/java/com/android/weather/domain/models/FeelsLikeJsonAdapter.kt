/*
 * Converts a JSON object with the keys day, eve, morn and night to a FeelsLike and back. A single
 * primitive Double adapter reads all four values, and unknown keys are skipped. An explicit null
 * throws at once, while a key that never appears throws missingProperty after the object closes.
 * toJson writes the four keys in a fixed order and refuses a null FeelsLike.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [FeelsLike].
 */
class FeelsLikeJsonAdapter(moshi: Moshi) : JsonAdapter<FeelsLike>() {
    /**
     * The when branches rely on this index order: 0 is day and 3 is night.
     */
    val options: JsonReader.Options = JsonReader.Options.of("day", "eve", "morn", "night")
    val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "day")

    override fun fromJson(reader: JsonReader): FeelsLike {
        var day: Double? = null
        var eve: Double? = null
        var morn: Double? = null
        var night: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> day = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day", reader)
                1 -> eve = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eve", "eve", reader)
                2 -> morn = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("morn", "morn", reader)
                3 -> night = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("night", "night", reader)
            }
        }
        reader.endObject()
        // The checks run in declaration order, so {"day": 1.5, "night": 2.0} fails on eve, the
        // first missing key, and never reports morn.
        if (day == null) {
            throw Util.missingProperty("day", "day", reader)
        }
        if (eve == null) {
            throw Util.missingProperty("eve", "eve", reader)
        }
        if (morn == null) {
            throw Util.missingProperty("morn", "morn", reader)
        }
        if (night == null) {
            throw Util.missingProperty("night", "night", reader)
        }
        return FeelsLike(day, eve, morn, night)
    }

    override fun toJson(writer: JsonWriter, value_: FeelsLike?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("day")
        doubleAdapter.toJson(writer, value_.day)
        writer.name("eve")
        doubleAdapter.toJson(writer, value_.eve)
        writer.name("morn")
        doubleAdapter.toJson(writer, value_.morn)
        writer.name("night")
        doubleAdapter.toJson(writer, value_.night)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("FeelsLike").append(')')
        }
    }
}
