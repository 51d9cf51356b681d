/*
 * Converts between JSON and CurrentlySys with Moshi, requiring sunrise and sunset while letting
 * country be null or absent. fromJson records in a bit mask whether the country key appeared. If
 * it did, the constructor is called directly. Otherwise the Kotlin defaults constructor is looked
 * up once by reflection, cached and invoked with the mask, so country takes its declared default.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CurrentlySysJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CurrentlySys>() {
  private val options: JsonReader.Options = JsonReader.Options.of("country", "sunrise", "sunset")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "country")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "sunrise")

  @Volatile
  private var constructorRef: Constructor<CurrentlySys>? = null

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("CurrentlySys").append(')')
  }

  override fun fromJson(reader: JsonReader): CurrentlySys {
    var country: String? = null
    var sunrise: Long? = null
    var sunset: Long? = null
    // All bits set means every defaulted parameter is still unset; bit 0 stands for country.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // There is no null check because country is nullable, so an explicit null still counts
          // as present and clears the bit.
          country = stringAdapter.fromJson(reader)
          // -1 and the inverse of 1 gives -2, with only bit 0 cleared.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          sunrise = longAdapter.fromJson(reader)
          if (sunrise == null) {
            throw Util.unexpectedNull("sunrise", "sunrise", reader)
          }
        }
        2 -> {
          sunset = longAdapter.fromJson(reader)
          if (sunset == null) {
            throw Util.unexpectedNull("sunset", "sunset", reader)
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
    // -2 means country was seen, as in {"country":"X","sunrise":1,"sunset":2}, so no default is
    // needed; {"sunrise":1,"sunset":2} keeps -1 and takes the else branch.
    return if (mask0 == -2) {
      CurrentlySys(
          country = country,
          sunrise = sunrise ?: throw Util.missingProperty("sunrise", "sunrise", reader),
          sunset = sunset ?: throw Util.missingProperty("sunset", "sunset", reader)
      )
    } else {
      // Absent country: use the synthetic defaults constructor, looked up once.
      var constructorRef = constructorRef
      if (constructorRef == null) {
        // The parameter list mirrors the primary constructor, followed by the int mask and the
        // marker type that the defaults constructor requires.
        constructorRef = CurrentlySys::class.java.getDeclaredConstructor(String::class.java,
            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
      }
      // A missing sunrise or sunset throws while the arguments are evaluated, before the
      // reflective call. The mask, with bit 0 set, tells the constructor to substitute the default
      // for country, and the marker is passed as null.
      constructorRef!!.newInstance(
          country,
          sunrise ?: throw Util.missingProperty("sunrise", "sunrise", reader),
          sunset ?: throw Util.missingProperty("sunset", "sunset", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Writes the three keys in a fixed order, passing country to the string adapter even when it is
   * null.
   */
  override fun toJson(writer: JsonWriter, value: CurrentlySys?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("country")
    stringAdapter.toJson(writer, value.country)
    writer.name("sunrise")
    longAdapter.toJson(writer, value.sunrise)
    writer.name("sunset")
    longAdapter.toJson(writer, value.sunset)
    writer.endObject()
  }
}
