/*
 * Holds a temperature value with its unit. writeToParcel writes the double and then the unit's
 * enum name, and createFromParcel reads them back in that same order.
 */
package app.weather.model

import android.os.Parcel
import android.os.Parcelable
import util.Logger

data class Temperature(
    val tempValue: Double,
    val unit: TempUnit
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Temperature> {
        override fun createFromParcel(parcel: Parcel): Temperature {
            // valueOf throws if the stored name matches no TempUnit constant.
            return Temperature(parcel.readDouble(), TempUnit.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<Temperature?> {
            return arrayOfNulls(size)
        }
    }

    fun formatValue(): String {
        return Logger.formatNumber(tempValue) + "\u00b0"
    }

    fun formatWithUnit(): String {
        return Logger.formatNumber(tempValue) + "\u00b0" + unit.symbol
    }

    fun toCelsius(): Temperature {
        // Returns this same instance when it is already metric.
        if (unit == TempUnit.UNIT_METRIC) return this

        // Any non-metric unit is treated as Fahrenheit, so 212 becomes (212 - 32) * 5 / 9 = 100.
        return Temperature((tempValue - 32) * 5 / 9, TempUnit.UNIT_METRIC)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(tempValue)
        dest.writeString(unit.name)
    }
}
