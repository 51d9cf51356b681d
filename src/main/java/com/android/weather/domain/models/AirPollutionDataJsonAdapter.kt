/*
 * Reads and writes AirPollutionData as a JSON object with main, components and dt keys. Nested
 * objects go through the AQIMain and Components adapters taken from the Moshi instance, so their
 * own required-field rules apply inside. Keys may arrive in any order, a repeated key keeps its
 * last value, and unknown keys are skipped.
 */
package com.android.weather.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AirPollutionDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AirPollutionData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("main", "components", "dt")

    private val mainAdapter: JsonAdapter<AQIMain> = moshi.adapter(AQIMain::class.java, emptySet(),
        "main")

    private val componentsAdapter: JsonAdapter<Components> =
            moshi.adapter(Components::class.java, emptySet(), "components")

    /**
     * Unlike main and components, dt uses the boxed Long type and has no null check, so a missing
     * or null dt leaves the field null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "dt")

    public override fun fromJson(reader: JsonReader): AirPollutionData? {
        var main: AQIMain? = null
        var components: Components? = null
        var dt: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    main = mainAdapter.fromJson(reader)
                    if (main == null) {
                        throw Util.unexpectedNull("main", "main", reader)
                    }
                }
                1 -> {
                    components = componentsAdapter.fromJson(reader)
                    if (components == null) {
                        throw Util.unexpectedNull("components", "components", reader)
                    }
                }
                2 -> dt = longAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // main and components are required: if the key is absent, this throws a missing-property
        // error naming the key. A key that is present but null was already rejected inside the
        // loop.
        return AirPollutionData(
            main = main ?: throw Util.missingProperty("main", "main", reader),
            components = components ?: throw Util.missingProperty("components", "components",
                reader),
            dt = dt
        )
    }

    public override fun toJson(writer: JsonWriter, model: AirPollutionData?) {
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("main")
        mainAdapter.toJson(writer, model.main)
        writer.name("components")
        componentsAdapter.toJson(writer, model.components)
        // dt is named even when it is null; the Long adapter decides how the null is written.
        writer.name("dt")
        longAdapter.toJson(writer, model.dt)
        writer.endObject()
    }

    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AirPollutionData").append(')')
    }
}
