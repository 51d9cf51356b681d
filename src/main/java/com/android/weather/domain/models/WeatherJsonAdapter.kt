/*
 * Converts a Weather to and from a JSON object with the keys description, icon, id and main.
 * fromJson collects each value into a nullable local and skips unknown keys. After endObject it
 * throws for the first missing field in that order. toJson writes the four keys in the same order.
 * The three string fields share one String adapter, and id uses an Int adapter.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WeatherJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Weather>() {
  /**
   * Option indices 0 to 3 match the when branches in fromJson; index 2, "id", is the one read as
   * Int.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "icon", "id",
      "main")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): Weather {
    var description: String? = null
    var icon: String? = null
    var id: Int? = null
    var main: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
        }
        1 -> {
          icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
        }
        2 -> {
          // A value the Int adapter cannot read as an Int fails here, and a JSON null fails
          // through unexpectedNull.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        3 -> {
          main = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("main", "main", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Weather(
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        main = main ?: throw Util.missingProperty("main", "main", reader)
    )
  }

  /**
   * Passing null throws, so callers writing an optional Weather need the nullSafe() wrapper the
   * message names.
   */
  override fun toJson(writer: JsonWriter, value_: Weather?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("main")
    stringAdapter.toJson(writer, value_.main)
    writer.endObject()
  }

  /**
   * 29 = 21 for "GeneratedJsonAdapter(" + 7 for "Weather" + 1 for ")".
   */
  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("Weather").append(')')
  }
}
