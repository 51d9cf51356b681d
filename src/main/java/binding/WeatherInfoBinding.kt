/*
 * Wraps the inflated activity_weather_info layout and looks up each view once, when the binding is
 * built. The sun, air quality and offline sections are grouped into nested holder classes that
 * search only within their own section root. Instances come only through inflate.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.android.launcher3.R
import com.android.weather.presentation.ui.customview.AqiIndexView
import com.android.weather.presentation.ui.customview.HomeDailyForecastView
import com.android.weather.presentation.ui.customview.HomeHourlyForecastView
import com.android.weather.presentation.ui.customview.SunMoonArcView
import com.android.weather.presentation.ui.customview.WeatherInfoView

/** The views of the weather screen (activity_weather_info). */
class WeatherInfoBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Each lookup ends in !!, so a layout that lacks one of these ids throws when the binding is
     * constructed rather than later, when the view is used.
     */
    val ivBackButton: ImageView = rootView.findViewById<ImageView>(R.id.iv_back_button)!!
    val tvLocation: TextView = rootView.findViewById<TextView>(R.id.tv_location)!!
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!
    val viewWeatherInfo: WeatherInfoView = rootView.findViewById<WeatherInfoView>(R.id.view_weather_info)!!
    val hourlyView: HomeHourlyForecastView = rootView.findViewById<HomeHourlyForecastView>(R.id.hourly_view)!!
    val dailyView: HomeDailyForecastView = rootView.findViewById<HomeDailyForecastView>(R.id.daily_view)!!
    /**
     * Section holders take the section's root view and resolve their children inside it, so these
     * child ids only need to be unique within that section.
     */
    val sunView = SunView(rootView.findViewById<View>(R.id.sun_view)!!)
    val airQualityContainer = AirQualityView(rootView.findViewById<View>(R.id.air_quality_container)!!)
    val noInternetView = NoInternetView(rootView.findViewById<View>(R.id.no_internet_view)!!)
    val topSpotAdView: FrameLayout = rootView.findViewById<FrameLayout>(R.id.top_spot_ad_view)!!
    val infeedAdView: FrameLayout = rootView.findViewById<FrameLayout>(R.id.infeed_ad_view)!!

    override fun getRoot(): LinearLayout = rootView

    /** Sunrise and sunset: their times and the arc. */
    class SunView(val root: View) {
        val sunRiseText: TextView = root.findViewById<TextView>(R.id.tv_sun_rise)!!
        val sunSetText: TextView = root.findViewById<TextView>(R.id.tv_sun_set)!!
        val sunMoonArcView: SunMoonArcView = root.findViewById<SunMoonArcView>(R.id.sun_moon_arc_view)!!
    }

    /** The air quality index: scale, number and info button. */
    class AirQualityView(val root: View) {
        val indexView: AqiIndexView = root.findViewById<AqiIndexView>(R.id.aqi_index_view)!!
        val indexText: TextView = root.findViewById<TextView>(R.id.tv_aqi_index)!!
        val infoButton: ImageView = root.findViewById<ImageView>(R.id.iv_aqi_info)!!
    }

    /** The offline message with its retry button. */
    class NoInternetView(val root: View) {
        /**
         * retry is kept as a plain View, so any view type under btn_retry works.
         */
        val retry: View = root.findViewById<View>(R.id.btn_retry)!!
    }

    companion object {
        /**
         * The inflated view must be a LinearLayout, or the cast fails. When attachToParent is true
         * and parent is not null, LayoutInflater returns the parent instead of the layout root, so
         * the cast then applies to the parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WeatherInfoBinding =
            WeatherInfoBinding(inflater.inflate(R.layout.activity_weather_info, parent, attachToParent) as LinearLayout)
    }
}
