/*
 * Maps a JSON object whose list key holds an array of readings to AirPollutionResponse and back.
 * The array is handled by a List adapter built from a parameterized type. That adapter decodes
 * each element with the AirPollutionData adapter, so a bad element fails the whole response.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AirPollutionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AirPollutionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * The parameterized type keeps the element type, so Moshi picks the AirPollutionData adapter
     * for each item.
     */
    private val listAdapter: JsonAdapter<List<AirPollutionData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AirPollutionData::class.java),
        emptySet(), "list")

    public override fun fromJson(reader: JsonReader): AirPollutionResponse? {
        var list: List<AirPollutionData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = listAdapter.fromJson(reader)
                    if (list == null) {
                        throw Util.unexpectedNull("list", "list", reader)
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
        // An empty array yields an empty list, but a response without the list key throws.
        return AirPollutionResponse(
            list = list ?: throw Util.missingProperty("list", "list", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, model: AirPollutionResponse?) {
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, model.list)
        writer.endObject()
    }

    /**
     * A capacity of 42 fits the text exactly: 21 characters for the prefix, 20 for
     * AirPollutionResponse and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AirPollutionResponse").append(')')
    }
}
