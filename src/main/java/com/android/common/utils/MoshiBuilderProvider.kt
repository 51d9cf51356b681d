package com.android.common.utils

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Serves as the moshiBuilder lazy initializer, so signature errors in TimeUnitConverter surface as
 * IllegalArgumentException on first access.
 */
internal object MoshiBuilderProvider : () -> Moshi {

    /**
     * Moshi.Builder.add(Object) scans TimeUnitConverter's class hierarchy for its @ToJson and
     * @FromJson methods (Moshi's AdapterMethodsFactory, which this object once spelled out), and
     * throws IllegalArgumentException for an unexpected signature, a conflict or no method at all.
     */
    override fun invoke(): Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .add(TimeUnitConverter())
        .build()
}
