/*
 * Converts a Rain to and from a JSON object whose only key "1h" holds the Double inLastHour.
 * fromJson walks the object once, keeps a matching value and skips every other key. It throws if
 * "1h" is null or never appears. toJson writes that single key back, so a round trip keeps only
 * "1h".
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RainJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Rain>() {
  private val options: JsonReader.Options = JsonReader.Options.of("1h")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "inLastHour")

  override fun fromJson(reader: JsonReader): Rain {
    var inLastHour: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "1h" and -1 for any other name, and on -1 the name is not
      // consumed, so skipName must run before skipValue.
      when (reader.selectName(options)) {
        0 -> {
          inLastHour = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inLastHour",
              "1h", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Rain(
        inLastHour = inLastHour ?: throw Util.missingProperty("inLastHour", "1h", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Rain?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("1h")
    doubleAdapter.toJson(writer, value_.inLastHour)
    writer.endObject()
  }

  /**
   * The capacity 26 is the exact length: 21 for "GeneratedJsonAdapter(", 4 for "Rain" and 1 for
   * ")".
   */
  override fun toString(): String = buildString(26) {
    append("GeneratedJsonAdapter(").append("Rain").append(')')
  }
}
