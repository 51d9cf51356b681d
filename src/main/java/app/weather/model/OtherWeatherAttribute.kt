/*
 * Describes one extra weather reading by name and display value, with default icon, color and
 * visibility.
 */
package app.weather.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.android.launcher3.R


data class OtherWeatherAttribute @JvmOverloads constructor(
    val name: String,
    @DrawableRes
    val icon: Int = R.drawable.ic_opacity_lib,
    val value: String,
    @ColorRes
    val representationColor: Int = R.color.humidity_color,
    val shouldShow : Boolean = true
) {

    /**
     * Returns this same instance; the unit argument is not read.
     */
    fun withTempUnit(unit: TempUnit) = this
}
