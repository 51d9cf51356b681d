/*
 * Converts GeoData to and from a JSON object whose one recognized key is "geo", handing the nested
 * value to a Moshi adapter for CurrentLocation. Reading matches names against a prebuilt options
 * list, skips unknown keys and fails if "geo" is null or absent. Writing emits exactly that one
 * key.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GeoDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GeoData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("geo")

    private val geoAdapter: JsonAdapter<CurrentLocation> =
        moshi.adapter<CurrentLocation>(
            CurrentLocation::class.java,
            emptySet(),
            "geo"
        )


    override fun fromJson(reader: JsonReader): GeoData {
        var geo: CurrentLocation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                 // A repeated "geo" key overwrites the earlier value, so the last one wins. An
                 // explicit JSON null throws instead of leaving geo unset.
                 0 -> { geo = geoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("geo", "geo", reader) }
                -1 -> { reader.skipName()
                        reader.skipValue() }
            }
        }
        reader.endObject()
        return GeoData(
            geo = geo ?: throw Util.missingProperty("geo", "geo", reader)
        )
    }

    /**
     * A null GeoData is rejected here rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: GeoData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("geo")
        geoAdapter.toJson(writer, value.geo)

        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("GeoData").append(')')
    }
}
