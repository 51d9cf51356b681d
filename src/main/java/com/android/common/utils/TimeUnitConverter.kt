package com.android.common.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.concurrent.TimeUnit

/** Adapter methods mapping a [TimeUnit] to and from its name **/
internal class TimeUnitConverter {

    /**
     * valueOf is case-sensitive and throws IllegalArgumentException for any other name, e.g.
     * "seconds".
     */
    @FromJson fun toTimeUnit(timeUnit: String) = TimeUnit.valueOf(timeUnit)
    @ToJson fun fromTimeUnit(priority: TimeUnit): String = priority.name
}
