/*
 * Reads and writes DailyWeatherData JSON, including the staleResponse flag that the data class
 * keeps outside its constructor. fromJson parses each known key into a nullable local and skips
 * unknown keys. After the closing brace it checks the four required values, builds the object, and
 * finally sets staleResponse. message may be absent or null, while staleResponse may be absent but
 * not null.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [DailyWeatherData].
 */
class DailyWeatherDataJsonAdapter(moshi: Moshi) : JsonAdapter<DailyWeatherData>() {

    /**
     * Indices 0 to 5 match the when branches in fromJson. staleResponse is accepted here even
     * though the constructor does not take it.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "city",
        "cnt",
        "cod",
        "list",
        "message",
        "staleResponse",
    )
    val cityAdapter: JsonAdapter<City> = moshi.adapter(City::class.java, emptySet(), "city")
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "count")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cod")
    val dailyInfoListAdapter: JsonAdapter<List<DailyInfo>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DailyInfo::class.java),
        emptySet(), "list"
    )
    /**
     * Uses the boxed Double type so that a null message reads and writes without error.
     */
    val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "message")
    val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "staleResponse")

    override fun fromJson(reader: JsonReader): DailyWeatherData {
        var city: City? = null
        var count: Int? = null
        var cod: String? = null
        var list: List<DailyInfo>? = null
        var message: Double? = null
        // Kept apart from the property so that absent (still null here) can be told apart from an
        // explicit false.
        var staleResponseValue: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    city = cityAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("city", "city", reader)
                }

                1 -> {
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "cnt", reader)
                }

                2 -> {
                    cod = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cod", "cod", reader)
                }

                3 -> {
                    list = dailyInfoListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("list", "list", reader)
                }

                4 -> {
                    message = nullableDoubleAdapter.fromJson(reader)
                }

                5 -> {
                    // Because the Boolean adapter is primitive, a JSON null throws here rather
                    // than reading as false; only a missing key falls back to the default.
                    staleResponseValue = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("staleResponse", "staleResponse", reader)
                }
            }
        }
        reader.endObject()
        // The checks run in this order, so {"cnt": 3} fails with missingProperty for city even
        // though cod and list are missing too.
        if (city == null) {
            throw Util.missingProperty("city", "city", reader)
        }
        if (count == null) {
            throw Util.missingProperty("count", "cnt", reader)
        }
        if (cod == null) {
            throw Util.missingProperty("cod", "cod", reader)
        }
        if (list == null) {
            throw Util.missingProperty("list", "list", reader)
        }
        // staleResponse cannot go through the constructor, so it is assigned afterwards:
        // {"staleResponse": true} yields true, and an absent key leaves the class default of
        // false.
        return DailyWeatherData(
            city,
            count,
            cod,
            list,
            message
        ).apply {
            staleResponse = staleResponseValue ?: staleResponse // Keep the default when the field is absent
        }
    }

    override fun toJson(writer: JsonWriter, value_: DailyWeatherData?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("city")
        cityAdapter.toJson(writer, value_.city)
        writer.name("cnt")
        intAdapter.toJson(writer, value_.count)
        writer.name("cod")
        stringAdapter.toJson(writer, value_.cod)
        writer.name("list")
        dailyInfoListAdapter.toJson(writer, value_.list)
        writer.name("message")
        nullableDoubleAdapter.toJson(writer, value_.message)
        writer.name("staleResponse")
        // Writing the flag lets it survive a write-then-read round trip through this adapter.
        booleanAdapter.toJson(writer, value_.staleResponse)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 is only the starting capacity of the builder, which grows if the text is longer.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("DailyWeatherData")
                .append(')')
        }
    }
}
