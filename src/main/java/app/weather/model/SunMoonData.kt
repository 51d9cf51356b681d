/*
 * Holds sunrise and sunset times both as raw Long values and as display strings, with default
 * icons. forecastTime defaults to the current time, read again for each instance built without it.
 */
package app.weather.model

import androidx.annotation.DrawableRes
import com.android.launcher3.R
import java.util.Calendar

data class SunMoonData @JvmOverloads constructor(
    val sunRiseTime: Long,
    val sunSetTime: Long,
    val sunRiseTimeStr: String,
    val sunSetTimeStr: String,
    val timeZone: String?,
    @DrawableRes val sunriseIcon: Int = R.drawable.ic_sun_rise,
    @DrawableRes val sunSetIcon: Int = R.drawable.ic_full_moon,
    val forecastTime: Long = Calendar.getInstance().timeInMillis
)
