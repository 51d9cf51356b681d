/*
 * Converts a Sys to and from a JSON object keyed "pod". fromJson keeps the "pod" string, skips all
 * other keys and throws when "pod" is null or absent. toJson needs a non-null Sys and writes only
 * that key.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SysJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Sys>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pod")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dayOrNight")

  override fun fromJson(reader: JsonReader): Sys {
    var dayOrNight: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated "pod" key overwrites the earlier value, and an unmatched name stays unread
      // until skipName consumes it.
      when (reader.selectName(options)) {
        0 -> {
          dayOrNight = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dayOrNight",
              "pod", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Sys(
        dayOrNight = dayOrNight ?: throw Util.missingProperty("dayOrNight", "pod", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Sys?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pod")
    stringAdapter.toJson(writer, value_.dayOrNight)
    writer.endObject()
  }

  /**
   * The capacity 25 is the exact length: 21 for "GeneratedJsonAdapter(", 3 for "Sys" and 1 for
   * ")".
   */
  override fun toString(): String = buildString(25) {
    append("GeneratedJsonAdapter(").append("Sys").append(')')
  }
}
