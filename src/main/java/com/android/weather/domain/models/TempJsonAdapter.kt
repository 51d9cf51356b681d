/*
 * Converts a Temp to and from a JSON object with six numeric keys. fromJson reads the keys in any
 * order into nullable locals and skips unknown keys. It builds Temp only after endObject, so a
 * missing key fails only once the whole object is read. toJson writes all six keys in a fixed
 * order through one shared Double adapter.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TempJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Temp>() {
  /**
   * The position of each name here is the index selectName returns below, so reordering this list
   * means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("day", "eve", "max", "min",
      "morn", "night")

  /**
   * One adapter serves all six fields; "day" is just the first of them.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "day")

  override fun fromJson(reader: JsonReader): Temp {
    var day: Double? = null
    var eve: Double? = null
    var max: Double? = null
    var min: Double? = null
    var morn: Double? = null
    var night: Double? = null
    reader.beginObject()
    // A key that appears twice keeps its last value, while a JSON null for any key throws at once
    // rather than at the end.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          day = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day", reader)
        }
        1 -> {
          eve = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eve", "eve", reader)
        }
        2 -> {
          max = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader)
        }
        3 -> {
          min = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min", "min", reader)
        }
        4 -> {
          morn = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("morn", "morn", reader)
        }
        5 -> {
          night = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("night", "night",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in argument order, so {"day":1,"min":0} reports eve first.
    return Temp(
        day = day ?: throw Util.missingProperty("day", "day", reader),
        eve = eve ?: throw Util.missingProperty("eve", "eve", reader),
        max = max ?: throw Util.missingProperty("max", "max", reader),
        min = min ?: throw Util.missingProperty("min", "min", reader),
        morn = morn ?: throw Util.missingProperty("morn", "morn", reader),
        night = night ?: throw Util.missingProperty("night", "night", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Temp?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("day")
    doubleAdapter.toJson(writer, value_.day)
    writer.name("eve")
    doubleAdapter.toJson(writer, value_.eve)
    writer.name("max")
    doubleAdapter.toJson(writer, value_.max)
    writer.name("min")
    doubleAdapter.toJson(writer, value_.min)
    writer.name("morn")
    doubleAdapter.toJson(writer, value_.morn)
    writer.name("night")
    doubleAdapter.toJson(writer, value_.night)
    writer.endObject()
  }

  /**
   * 26 = 21 for "GeneratedJsonAdapter(" + 4 for "Temp" + 1 for ")".
   */
  override fun toString(): String = buildString(26) {
    append("GeneratedJsonAdapter(").append("Temp").append(')')
  }
}
