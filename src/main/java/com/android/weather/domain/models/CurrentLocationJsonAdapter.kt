/*
 * Converts between JSON objects and CurrentLocation by hand with Moshi's streaming reader and
 * writer. fromJson matches each key against a fixed options table, stores values in nullable
 * locals and skips unknown keys. It builds the object only after the closing brace is read, so all
 * four keys must appear, each with a non-null string. toJson writes the same four keys in a fixed
 * order through one shared String adapter.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class CurrentLocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CurrentLocation>() {

    /**
     * Index order here is what the when branches in fromJson rely on: 0 city, 1 cityLatLong, 2
     * country, 3 region.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of(
            "x-appengine-city",
            "x-appengine-citylatlong",
            "x-appengine-country",
            "x-appengine-region"
        )

    /**
     * One String adapter serves all four fields; the "city" label only appears in Moshi's lookup
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "city"
    )

    override fun fromJson(reader: JsonReader): CurrentLocation {
        reader.beginObject()
        var city: String? = null
        var cityLatLong: String? = null
        var country: String? = null
        var region: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins; an
            // explicit JSON null throws at once, naming both the property and the key.
            when (reader.selectName(options)) {
                0 -> city = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "city", "x-appengine-city",
                        reader
                    )
                1 -> cityLatLong =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cityLatLong",
                        "x-appengine-citylatlong", reader
                    )
                2 ->
                    country = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "country", "x-appengine-country",
                            reader
                        )
                3 ->
                    region = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "region", "x-appengine-region",
                            reader
                        )
                -1 -> {
                    // selectName consumes no name on a miss, so the name must be skipped before
                    // its value; an object with an extra key has both dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so an object holding only the city key fails
        // on cityLatLong first.
        return CurrentLocation(
            city = city
                ?: throw Util.missingProperty(
                    "city",
                    "x-appengine-city", reader
                ),
            cityLatLong = cityLatLong ?: throw Util.missingProperty(
                "cityLatLong",
                "x-appengine-citylatlong", reader
            ),
            country = country
                ?: throw Util.missingProperty(
                    "country",
                    "x-appengine-country", reader
                ),
            region = region
                ?: throw Util.missingProperty(
                    "region",
                    "x-appengine-region", reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: CurrentLocation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("x-appengine-city")
        stringAdapter.toJson(writer, value.city)
        writer.name("x-appengine-citylatlong")
        stringAdapter.toJson(writer, value.cityLatLong)
        writer.name("x-appengine-country")
        stringAdapter.toJson(writer, value.country)
        writer.name("x-appengine-region")
        stringAdapter.toJson(writer, value.region)
        writer.endObject()
    }


    /**
     * Capacity 37 is exactly the 21 + 15 + 1 characters of
     * "GeneratedJsonAdapter(CurrentLocation)".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("CurrentLocation")
        append(')')
    }
}
