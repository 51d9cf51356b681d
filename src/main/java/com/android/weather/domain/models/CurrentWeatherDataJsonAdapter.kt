/*
 * Converts between the current-weather JSON object and CurrentWeatherData with Moshi. The
 * constructor resolves one delegate adapter per value type from the Moshi instance. fromJson
 * matches each key against options by index, passes the value to the matching delegate and
 * collects the results in local nullables. It builds the object only after the reader has closed
 * the object. toJson writes the same twelve keys back in a fixed order, with the Kotlin property
 * timeOfForecast mapped to the JSON key dt.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CurrentWeatherDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CurrentWeatherData>() {
  /**
   * selectName returns a position in this list, so the numbered when branches in fromJson depend
   * on this exact order; inserting a key shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("base", "clouds", "cod", "coord",
      "dt", "id", "main", "name", "sys", "timezone", "weather", "wind")

  /**
   * Shared by base and name; the last argument only names the property in error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "base")

  private val cloudsAdapter: JsonAdapter<Clouds> = moshi.adapter(Clouds::class.java, emptySet(),
      "clouds")

  /**
   * Resolved against the primitive int type and reused for cod, id and timezone.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "cod")

  private val coordinatesAdapter: JsonAdapter<Coordinates> = moshi.adapter(Coordinates::class.java,
      emptySet(), "coord")

  /**
   * Reads and writes the dt key, which the model holds as timeOfForecast.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timeOfForecast")

  private val mainInfoAdapter: JsonAdapter<CurrentMainInfo> =
      moshi.adapter(CurrentMainInfo::class.java, emptySet(), "main")

  private val sysAdapter: JsonAdapter<CurrentlySys> = moshi.adapter(CurrentlySys::class.java,
      emptySet(), "sys")

  private val weatherListAdapter: JsonAdapter<List<Weather>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Weather::class.java), emptySet(),
      "weather")

  private val windAdapter: JsonAdapter<Wind> = moshi.adapter(Wind::class.java, emptySet(),
      "wind")

  /**
   * Capacity 40 is the exact length of the result: 21 characters for the prefix, 18 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("CurrentWeatherData").append(')')
  }

  /**
   * Keys may arrive in any order, and a repeated key overwrites the earlier value because each
   * branch simply reassigns its local.
   */
  override fun fromJson(reader: JsonReader): CurrentWeatherData {
    var base: String? = null
    var clouds: Clouds? = null
    var cod: Int? = null
    var coord: Coordinates? = null
    var timeOfForecast: Long? = null
    var id: Int? = null
    var main: CurrentMainInfo? = null
    var name: String? = null
    var sys: CurrentlySys? = null
    var timezone: Int? = null
    var weather: List<Weather>? = null
    var wind: Wind? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          base = stringAdapter.fromJson(reader)
          // An explicit JSON null is rejected here, while an absent key is caught later by
          // missingProperty; each error gives the Kotlin name first and the JSON key second.
          if (base == null) {
            throw Util.unexpectedNull("base", "base", reader)
          }
        }
        1 -> {
          clouds = cloudsAdapter.fromJson(reader)
          if (clouds == null) {
            throw Util.unexpectedNull("clouds", "clouds", reader)
          }
        }
        2 -> {
          cod = intAdapter.fromJson(reader)
          if (cod == null) {
            throw Util.unexpectedNull("cod", "cod", reader)
          }
        }
        3 -> {
          coord = coordinatesAdapter.fromJson(reader)
          if (coord == null) {
            throw Util.unexpectedNull("coord", "coord", reader)
          }
        }
        4 -> {
          timeOfForecast = longAdapter.fromJson(reader)
          if (timeOfForecast == null) {
            // The error names both timeOfForecast and dt, so the message points at the field on
            // each side of the mapping.
            throw Util.unexpectedNull("timeOfForecast", "dt", reader)
          }
        }
        5 -> {
          id = intAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        6 -> {
          main = mainInfoAdapter.fromJson(reader)
          if (main == null) {
            throw Util.unexpectedNull("main", "main", reader)
          }
        }
        7 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        8 -> {
          sys = sysAdapter.fromJson(reader)
          if (sys == null) {
            throw Util.unexpectedNull("sys", "sys", reader)
          }
        }
        9 -> {
          timezone = intAdapter.fromJson(reader)
          if (timezone == null) {
            throw Util.unexpectedNull("timezone", "timezone", reader)
          }
        }
        10 -> {
          weather = weatherListAdapter.fromJson(reader)
          if (weather == null) {
            throw Util.unexpectedNull("weather", "weather", reader)
          }
        }
        11 -> {
          wind = windAdapter.fromJson(reader)
          if (wind == null) {
            throw Util.unexpectedNull("wind", "wind", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped; skipping only the name would leave the
          // value to be read as the next name.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so a caller reading an enclosing document resumes at the right
    // position.
    reader.endObject()
    // Each ?: throws for a required key that never appeared; for example, a payload without dt
    // fails with missingProperty for timeOfForecast and dt.
    return CurrentWeatherData(
        base = base ?: throw Util.missingProperty("base", "base", reader),
        clouds = clouds ?: throw Util.missingProperty("clouds", "clouds", reader),
        cod = cod ?: throw Util.missingProperty("cod", "cod", reader),
        coord = coord ?: throw Util.missingProperty("coord", "coord", reader),
        timeOfForecast = timeOfForecast ?: throw Util.missingProperty("timeOfForecast", "dt",
            reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        main = main ?: throw Util.missingProperty("main", "main", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        sys = sys ?: throw Util.missingProperty("sys", "sys", reader),
        timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
        weather = weather ?: throw Util.missingProperty("weather", "weather", reader),
        wind = wind ?: throw Util.missingProperty("wind", "wind", reader)
    )
  }

  /**
   * Writes all twelve keys every time, using the same delegates as fromJson, so the output carries
   * the JSON names rather than the Kotlin ones.
   */
  override fun toJson(writer: JsonWriter, value: CurrentWeatherData?) {
    // A top-level null is refused; a caller that needs null support must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base")
    stringAdapter.toJson(writer, value.base)
    writer.name("clouds")
    cloudsAdapter.toJson(writer, value.clouds)
    writer.name("cod")
    intAdapter.toJson(writer, value.cod)
    writer.name("coord")
    coordinatesAdapter.toJson(writer, value.coord)
    writer.name("dt")
    longAdapter.toJson(writer, value.timeOfForecast)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("main")
    mainInfoAdapter.toJson(writer, value.main)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("sys")
    sysAdapter.toJson(writer, value.sys)
    writer.name("timezone")
    intAdapter.toJson(writer, value.timezone)
    writer.name("weather")
    weatherListAdapter.toJson(writer, value.weather)
    writer.name("wind")
    windAdapter.toJson(writer, value.wind)
    writer.endObject()
  }
}
