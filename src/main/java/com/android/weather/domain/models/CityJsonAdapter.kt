/*
 * Turns a JSON city object into City and back. fromJson puts each of the six keys into a nullable
 * local as it meets it, in any order. It builds City only once the object ends, so every field is
 * required and a missing one is reported by its JSON key. Only the coordinates value goes to
 * another model adapter; the rest are strings and numbers.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<City>() {
    private val options: JsonReader.Options = JsonReader.Options.of("coord", "country", "id", "name", "population", "timezone")

    private val coordinatesAdapter: JsonAdapter<Coordinates> =
            moshi.adapter(Coordinates::class.java, emptySet(), "coordinates")

    /**
     * Both country and name share this String adapter, and id and timezone share the Int adapter
     * below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "country")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * population uses the primitive long type, unlike the boxed dt in AirPollutionData.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "population")

    public override fun fromJson(reader: JsonReader): City? {
        var coordinates: Coordinates? = null
        var country: String? = null
        var id: Int? = null
        var name: String? = null
        var population: Long? = null
        var timezone: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The indices follow the order given to Options.of: 0 coord, 1 country, 2 id, 3 name,
            // 4 population, 5 timezone.
            when (reader.selectName(options)) {
                0 -> {
                    coordinates = coordinatesAdapter.fromJson(reader)
                    if (coordinates == null) {
                        // Errors name the Kotlin property first and the JSON key second. The two
                        // differ only for coordinates and coord.
                        throw Util.unexpectedNull("coordinates", "coord", reader)
                    }
                }
                1 -> {
                    country = stringAdapter.fromJson(reader)
                    if (country == null) {
                        throw Util.unexpectedNull("country", "country", reader)
                    }
                }
                2 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                4 -> {
                    population = longAdapter.fromJson(reader)
                    if (population == null) {
                        throw Util.unexpectedNull("population", "population", reader)
                    }
                }
                5 -> {
                    timezone = intAdapter.fromJson(reader)
                    if (timezone == null) {
                        throw Util.unexpectedNull("timezone", "timezone", reader)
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
        // For input such as {"id": 5}, coord is the first missing key checked, so the error names
        // coordinates even though country and others are also absent.
        return City(
            coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coord", reader),
            country = country ?: throw Util.missingProperty("country", "country", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            population = population ?: throw Util.missingProperty("population", "population",
                reader),
            timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, model: City?) {
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the fixed order coord, country, id, name, population, timezone,
        // whatever order they were read in.
        writer.beginObject()
        writer.name("coord")
        coordinatesAdapter.toJson(writer, model.coordinates)
        writer.name("country")
        stringAdapter.toJson(writer, model.country)
        writer.name("id")
        intAdapter.toJson(writer, model.id)
        writer.name("name")
        stringAdapter.toJson(writer, model.name)
        writer.name("population")
        longAdapter.toJson(writer, model.population)
        writer.name("timezone")
        intAdapter.toJson(writer, model.timezone)
        writer.endObject()
    }

    /**
     * A capacity of 26 fits the text exactly: 21 characters for the prefix, 4 for City and 1 for
     * the parenthesis.
     */
    public override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("City").append(')')
    }
}
