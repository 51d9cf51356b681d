/*
 * Converts between JSON objects with an aqi integer and AQIMain values, in both directions.
 * fromJson walks the object key by key, keeping the last aqi it sees and skipping every other key.
 * It builds the model only after the whole object has been consumed. toJson writes the single key
 * back.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AQIMainJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AQIMain>() {
    /**
     * selectName returns 0 for aqi and -1 for any other key, which picks the branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("aqi")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "aqi")

    public override fun fromJson(reader: JsonReader): AQIMain? {
        var aqi: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    aqi = intAdapter.fromJson(reader)
                    // A JSON null for aqi fails here, before the value could be reported as
                    // missing.
                    if (aqi == null) {
                        throw Util.unexpectedNull("aqi", "aqi", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no aqi key, such as {}, throws here once the object has ended.
        return AQIMain(
            aqi = aqi ?: throw Util.missingProperty("aqi", "aqi", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, model: AQIMain?) {
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("aqi")
        intAdapter.toJson(writer, model.aqi)
        writer.endObject()
    }

    public override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("AQIMain").append(')')
    }
}
