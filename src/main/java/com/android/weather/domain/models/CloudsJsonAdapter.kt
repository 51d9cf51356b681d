/*
 * Converts between a JSON object holding the integer key "all" and a Clouds value. fromJson
 * matches keys against a prebuilt options table and hands the value to one Int adapter fetched
 * from Moshi once, at construction. toJson writes the same key back.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CloudsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Clouds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("all")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "all")

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun fromJson(reader: JsonReader): Clouds {
        var all: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "all" and -1 for any other key; if "all" appears twice, the
            // later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    all = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "all",
                        "all",
                        reader
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent "all" throws here, only after the whole object has been consumed.
        return Clouds(
            all = all ?: throw Util.missingProperty("all", "all", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Clouds?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("all")
        intAdapter.toJson(writer, value_.all)
        writer.endObject()
    }

    /**
     * Capacity 28 is the exact label length: 21 for the prefix, 6 for "Clouds", 1 for the bracket.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Clouds").append(')')
    }
}
