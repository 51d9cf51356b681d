package weather.icons

import com.android.launcher3.R

/** The styleable attribute sets of the weather views. */
object FeatureFlags2 {
    /** WeatherAttributeView: 0 = data, 1 = title. */
    @JvmField
    val weatherAttributeView: IntArray = R.styleable.WeatherAttributeView
}
