/*
 * Converts the top-level hourly forecast response between JSON and HourlyWeatherData with Moshi.
 * fromJson reads the keys city, cnt, cod and list in any order into nullable locals. It hands the
 * nested city object and the entry array to adapters obtained from the Moshi instance. It builds
 * the result only if all four keys were present and non-null, and toJson writes the same four keys
 * back in a fixed order.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Auto-generated JSON adapter for [HourlyWeatherData].
 * Handles serialization/deserialization of hourly weather forecast data.
 */
class HourlyWeatherDataJsonAdapter(moshi: Moshi) : JsonAdapter<HourlyWeatherData>() {

    // JSON field names mapping
    private val options = JsonReader.Options.of("city", "cnt", "cod", "list")

    /**
     * City and HourlyInfo decoding goes to whatever adapters Moshi resolves for those types, so
     * their rules for missing or null fields apply inside this parse.
     */
    private val cityAdapter: JsonAdapter<City> =
        moshi.adapter(City::class.java, emptySet(), "city")
    /**
     * Used for both cnt and cod, even though the name given is count.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "count")
    /**
     * Types.newParameterizedType builds the List<HourlyInfo> type, so Moshi returns a collection
     * adapter that decodes each array element with the HourlyInfo adapter.
     */
    private val hourlyInfoListAdapter: JsonAdapter<List<HourlyInfo>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, HourlyInfo::class.java),
            emptySet(),
            "dataList"
        )

    /**
     * A null city, cnt, cod or list throws as soon as it is read, while an absent one throws only
     * after endObject. An empty array for list is accepted and yields an empty dataList.
     */
    override fun fromJson(reader: JsonReader): HourlyWeatherData {
        // Temporary variables to hold parsed values
        var city: City? = null
        var cnt: Int? = null
        var cod: Int? = null
        var list: List<HourlyInfo>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // city
                    city = cityAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "city", "city", reader
                    )
                }

                1 -> {
                    // cnt
                    cnt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "count", "cnt", reader
                    )
                }

                2 -> {
                    // cod
                    cod = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cod", "cod", reader
                    )
                }

                3 -> {
                    // list
                    list = hourlyInfoListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dataList", "list", reader
                    )
                }

                -1 -> {
                    // Unknown field
                    reader.skipName()
                    // Discards the value of any unlisted key so that parsing resumes at the next
                    // name.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Validate all required fields are present
        return HourlyWeatherData(
            city = city ?: throw Util.missingProperty("city", "city", reader),
            count = cnt ?: throw Util.missingProperty("count", "cnt", reader),
            cod = cod ?: throw Util.missingProperty("cod", "cod", reader),
            dataList = list ?: throw Util.missingProperty("dataList", "list", reader)
        )
    }

    /**
     * Writes count under cnt and dataList under list, the same key names fromJson reads, so the
     * output parses back.
     */
    override fun toJson(writer: JsonWriter, value: HourlyWeatherData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("city")
        cityAdapter.toJson(writer, value.city)

        writer.name("cnt")
        intAdapter.toJson(writer, value.count)

        writer.name("cod")
        intAdapter.toJson(writer, value.cod)

        writer.name("list")
        hourlyInfoListAdapter.toJson(writer, value.dataList)

        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(HourlyWeatherData)")
    }
}
