/*
 * Converts LastLocation to and from JSON with Moshi, using the property names themselves as keys.
 * Every key is optional: fromJson records in a bit mask which of the six keys it saw. When all six
 * appear, it builds the object directly. Otherwise it calls the Kotlin default-argument
 * constructor through reflection, so missing properties receive their declared defaults. That
 * constructor is looked up on first need and cached in a volatile field that later calls share.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Auto-generated JSON adapter for [LastLocation].
 * Handles serialization/deserialization of location data.
 */
class LastLocationJsonAdapter(moshi: Moshi) : JsonAdapter<LastLocation>() {

    // JSON field names mapping
    private val options = JsonReader.Options.of(
        "isCurrentLocation",
        "latitude",
        "longitude",
        "address",
        "isDefault",
        "countryCode"
    )

    /**
     * Shared by isCurrentLocation and isDefault.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isCurrentLocation")
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "latitude")
    /**
     * address is read without a null check, so a JSON null leaves it null. countryCode uses the
     * same String type but rejects null in fromJson.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "address")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "countryCode")

    @Volatile
    private var constructorRef: Constructor<LastLocation>? = null

    /**
     * Locals start at the declared defaults, but those starting values matter only on the fast
     * path. On the slow path the mask decides which arguments the constructor replaces with its
     * own defaults.
     */
    override fun fromJson(reader: JsonReader): LastLocation {
        // Each field that was read clears its bit
        var mask0 = -1

        // Temporary variables to hold parsed values
        var isCurrentLocation: Boolean? = false
        var latitude: Double? = 0.0
        var longitude: Double? = 0.0
        var address: String? = null
        var isDefault: Boolean? = false
        var countryCode: String? = null

        reader.beginObject()

        // Parse each JSON field
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // isCurrentLocation
                    isCurrentLocation = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isCurrentLocation", "isCurrentLocation", reader
                        )
                    // Bit 0 stands for isCurrentLocation, and bits 1 to 5 follow the options order
                    // up to countryCode at 0x20.
                    mask0 = mask0 and 0x01.inv()
                }

                1 -> {
                    // latitude
                    latitude =
                        doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "latitude", "latitude", reader
                        )
                    mask0 = mask0 and 0x02.inv()
                }

                2 -> {
                    // longitude
                    longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "longitude", "longitude", reader
                    )
                    mask0 = mask0 and 0x04.inv()
                }

                3 -> {
                    // address (nullable String)
                    address = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when address is JSON null, so an explicit null
                    // counts as read rather than missing.
                    mask0 = mask0 and 0x08.inv()
                }

                4 -> {
                    // isDefault
                    isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isDefault", "isDefault", reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    // countryCode
                    countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "countryCode", "countryCode", reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }

                -1 -> {
                    // Unknown field: skip
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Fast path: if all fields present, construct directly
        if (mask0 == 0xFFFFFFC0.toInt()) {
            // 0xFFFFFFC0 is -1 with its low six bits cleared, which is reached only when all six
            // keys were read. Each non-address local was then set through a null-checked read, so
            // the !! operators hold.
            return LastLocation(
                isCurrentLocation = isCurrentLocation!!,
                latitude = latitude!!,
                longitude = longitude!!,
                address = address,
                isDefault = isDefault!!,
                countryCode = countryCode!!
            )
        }

        // Slow path: use reflection for constructors with default arguments
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The synthetic constructor takes the six properties, then an Int mask and a marker,
            // and a set bit makes Kotlin use that parameter's default. For example, JSON holding
            // only latitude and longitude leaves the mask at 0xFFFFFFF9, so isCurrentLocation,
            // address, isDefault and countryCode get their defaults.
            localConstructor = LastLocation::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = localConstructor
        }

        // countryCode is passed as null when its key was absent, but its mask bit is still set, so
        // the constructor substitutes the empty-string default. The trailing null fills the marker
        // parameter.
        return localConstructor!!.newInstance(
            isCurrentLocation, latitude, longitude, address,
            isDefault, countryCode, mask0, null
        )
    }

    /**
     * Serializes [LastLocation] to JSON.
     * All fields are written as top-level properties.
     */
    override fun toJson(
        writer: JsonWriter,
        value: LastLocation?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All six keys are always written, with address as JSON null when it is null, so reading
        // this output back takes the fast path.
        writer.beginObject()

        // Write each field with explicit name
        writer.name("isCurrentLocation")
        booleanAdapter.toJson(writer, value.isCurrentLocation)

        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)

        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)

        writer.name("address")
        nullableStringAdapter.toJson(writer, value.address)

        writer.name("isDefault")
        booleanAdapter.toJson(writer, value.isDefault)

        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)

        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(LastLocation)")
    }
}
