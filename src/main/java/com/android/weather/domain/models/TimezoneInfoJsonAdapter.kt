/*
 * Converts a TimezoneInfo to and from a JSON object with a single "timezone" string key. fromJson
 * skips every other key and throws for a null or absent "timezone". toJson rejects a null value
 * and writes only that key.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TimezoneInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimezoneInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("timezone")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "timezone")

  override fun fromJson(reader: JsonReader): TimezoneInfo {
    var timezone: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields 0 for "timezone" and -1 for other names, leaving an unmatched name
      // unread, hence skipName then skipValue.
      when (reader.selectName(options)) {
        0 -> {
          timezone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone",
              "timezone", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TimezoneInfo(
        timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TimezoneInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timezone")
    stringAdapter.toJson(writer, value_.timezone)
    writer.endObject()
  }

  /**
   * 34 = 21 for "GeneratedJsonAdapter(" + 12 for "TimezoneInfo" + 1 for ")".
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("TimezoneInfo").append(')')
  }
}
