// Stand-in for a Play services measurement phenotype flag holder (obfuscated name as called from
// weather/icons/WeatherIcons.kt): the flag's default value, off.
package com.google.android.gms.internal.measurement

class la_2 {
    fun zza(): la_2 = this

    fun zzo(): Boolean = false

    companion object {
        @JvmField
        val b = la_2()
    }
}
