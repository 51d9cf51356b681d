package com.android.common.utils

import ih.j0_2
import ih.p_2
import java.util.concurrent.TimeUnit

/** Adapter methods mapping a [TimeUnit] to and from its name **/
internal class TimeUnitConverter {

    /**
     * valueOf is case-sensitive and throws IllegalArgumentException for any other name, e.g.
     * "seconds".
     */
    @p_2 fun toTimeUnit(timeUnit: String) = TimeUnit.valueOf(timeUnit)
    @j0_2 fun fromTimeUnit(priority: TimeUnit): String = priority.name
}
