package com.google.android.gms.internal.measurement

import geo.GeoLocation
import solar.SolarCalculator
import java.util.TimeZone

/** Holds the solar-event calculator for one location and time zone (field `b`). */
class y_2(location: GeoLocation, timeZone: TimeZone) {
    @JvmField
    val b: Any = SolarCalculator(location, timeZone)
}
