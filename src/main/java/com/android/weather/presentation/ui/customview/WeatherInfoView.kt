/*
 * Shows a summary of current weather inside a constraint layout: it inflates and binds its own
 * child layout once, then fills the bound views from a CurrentWeatherSummary. setWeatherInfo is
 * the entry point. It picks each value for the selected TempUnit and chooses a blue or white
 * palette from the summary's disabled and highlighted flags. It then calls setCurrentAttributes
 * and setLastUpdatedInfo before showing the whole view, and a null summary hides the view instead.
 * Clicks on two bound views go to listener, which is read at click time, so it may be assigned
 * after construction.
 */
package com.android.weather.presentation.ui.customview

import listener.WeatherInfoListener
import android.view.View
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.android.launcher3.R
import app.binding.WeatherDetailsBinding
import listener.WeatherInfoListener as WeatherListener
import app.weather.model.CurrentWeatherSummary
import app.weather.model.TempUnit
import util.hideView
import util.showView

class WeatherInfoView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passes DEFAULT_VALUE (0) as defStyleAttr, which means no default style attribute is applied.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_VALUE)

    /**
     * Both click handlers use a safe call on this, so clicks made before a listener is set do
     * nothing.
     */
    var listener: WeatherListener? = null

    /**
     * The layout is inflated with attachToRoot false and then added explicitly, so root is the
     * inflated layout itself, not this view. Because init reads binding, inflation happens during
     * construction.
     */
    val binding: WeatherDetailsBinding by lazy {
        val root = LayoutInflater.from(context).inflate(R.layout.view_weather_info, this, false)
        addView(root)
        // id always holds the resource currently being looked up, so when a lookup returns null
        // and the labelled run exits early, the exception below names exactly that view.
        var id = R.id.currently_view
        run missingView@{
            // This child and weather_condition_group are only checked for presence and are not
            // passed to the binding.
            ViewBindings.findChildViewById<LinearLayout>(root, R.id.currently_view) ?: return@missingView
            id = R.id.group_last_update
            val groupLastUpdate = ViewBindings.findChildViewById<Group>(root, R.id.group_last_update) ?: return@missingView
            id = R.id.iv_back_ground
            val ivBackGround = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.iv_back_ground) ?: return@missingView
            id = R.id.iv_reload
            val ivReload = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.iv_reload) ?: return@missingView
            id = R.id.iv_weather_icon
            val ivWeatherIcon = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.iv_weather_icon) ?: return@missingView
            id = R.id.tv_condition
            val tvCondition = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tv_condition) ?: return@missingView
            id = R.id.tv_last_updated
            val tvLastUpdated = ViewBindings.findChildViewById<TextView>(root, R.id.tv_last_updated) ?: return@missingView
            id = R.id.tv_max_temp
            val tvMaxTemp = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tv_max_temp) ?: return@missingView
            id = R.id.tv_min_temp
            val tvMinTemp = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tv_min_temp) ?: return@missingView
            id = R.id.tv_temperature
            val tvTemperature = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tv_temperature) ?: return@missingView
            id = R.id.weather_condition_group
            ViewBindings.findChildViewById<RelativeLayout>(root, R.id.weather_condition_group) ?: return@missingView
            id = R.id.wi_cloud_cover
            val wiCloudCover = ViewBindings.findChildViewById<WeatherAttributeView>(root, R.id.wi_cloud_cover) ?: return@missingView
            id = R.id.wi_feels_like
            val wiFeelsLike = ViewBindings.findChildViewById<WeatherAttributeView>(root, R.id.wi_feels_like) ?: return@missingView
            id = R.id.wi_humidity
            val wiHumidity = ViewBindings.findChildViewById<WeatherAttributeView>(root, R.id.wi_humidity) ?: return@missingView
            id = R.id.wi_wind_speed
            val wiWindSpeed = ViewBindings.findChildViewById<WeatherAttributeView>(root, R.id.wi_wind_speed) ?: return@missingView
            // Returning from lazy here skips the throw, so the throw runs only after a failed
            // lookup. The cast requires the layout's root element to be a ConstraintLayout.
            return@lazy WeatherDetailsBinding(
                root as ConstraintLayout, groupLastUpdate,
                ivBackGround, ivReload, ivWeatherIcon, tvCondition, tvLastUpdated, tvMaxTemp,
                tvMinTemp, tvTemperature, wiCloudCover, wiFeelsLike, wiHumidity, wiWindSpeed
            )
        }
        // Reached only when a required child view is missing from the layout
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
    /**
     * Each color is resolved from resources once per view and then reused on every update.
     */
    private val colorWhite by lazy { ContextCompat.getColor(context, R.color.white) }
    private val colorWhiteOpacity by lazy { ContextCompat.getColor(context, R.color.white_alpha_70) }
    private val colorBlue by lazy { ContextCompat.getColor(context, R.color.blue_003363) }
    private val colorBlueOpacity by lazy { ContextCompat.getColor(context, R.color.blue_80003363) }
    private val colorBlueOpacityOne by lazy { ContextCompat.getColor(context, R.color.blue_00336399) }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Runs after binding's declaration, so the lazy delegate already exists and this first access
     * triggers inflation.
     */
    init {
        // valueThird asks for a unit toggle and iconWind asks for a retry. Each lambda reads
        // listener only when clicked.
        binding.valueThird.setOnClickListener { listener?.onUnitToggle() }
        binding.iconWind.setOnClickListener { listener?.onRetry() }
    }

    fun setWeatherInfo(info: CurrentWeatherSummary?) {
        if (info != null) {
            val binding = binding
            binding.iconTemperature.setImageResource(info.weatherInfo.primaryIconRes)
            binding.iconHumidity.setImageResource(info.weatherInfo.secondaryIconRes)
            val textTempColor: Int
            // True unless the summary is enabled and highlighted. For example, isDisabled=false
            // with isHighlighted=true gives blue. isDisabled=true with either isHighlighted value
            // gives white, and so do both flags false.
            if (info.weatherInfo.isDisabled || (!info.weatherInfo.isDisabled && !info.weatherInfo.isHighlighted)) {
                textTempColor = colorWhite
                binding.valueThird.setTextColor(colorWhite)
                binding.valueFirst.setTextColor(colorWhite)
                binding.titleLabel.setTextColor(colorWhite)
            } else {
                textTempColor = colorBlue
                binding.valueThird.setTextColor(colorBlue)
                binding.valueFirst.setTextColor(colorBlue)
                binding.titleLabel.setTextColor(colorBlue)
            }
            // valueSecond gets the same color through textTempColor rather than inside the
            // branches.
            binding.valueSecond.setTextColor(textTempColor)
            // Each when over TempUnit has no else branch, so a new enum constant must be handled
            // here and in every similar when below before this compiles.
            val tempNow = when (info.selectedTempUnit) {
                TempUnit.UNIT_METRIC -> info.tempCelsius
                TempUnit.UNIT_IMPERIAL -> info.tempFahrenheit
            }
            binding.valueThird.text = tempNow.formatValue()
            binding.titleLabel.text = info.weatherDesc
            // A null maximum in the chosen unit becomes an empty string instead of reaching
            // formatValue.
            val tempMax = when (info.selectedTempUnit) {
                TempUnit.UNIT_METRIC -> info.maxTempCelsius?.formatValue() ?: ""
                TempUnit.UNIT_IMPERIAL -> info.maxTempFahrenheit?.formatValue() ?: ""
            }
            // A null maximum gives an empty string, so valueFirst is hidden.
            if (tempMax.isNotEmpty()) {
                // The arrow is reapplied on each update. The zero arguments leave the top, right
                // and bottom positions without a drawable.
                binding.valueFirst.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_up_red_adjusted, 0, 0, 0)
                binding.valueFirst.text = tempMax
                binding.valueFirst.showView()
            } else binding.valueFirst.hideView()
            val tempMin = when (info.selectedTempUnit) {
                TempUnit.UNIT_METRIC -> info.minTempCelsius?.formatValue() ?: ""
                TempUnit.UNIT_IMPERIAL -> info.minTempFahrenheit?.formatValue() ?: ""
            }
            // Same rule as the maximum: a null minimum hides valueSecond.
            if (tempMin.isNotEmpty()) {
                binding.valueSecond.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_down_green_adjusted, 0, 0, 0)
                binding.valueSecond.text = tempMin
                binding.valueSecond.showView()
            } else binding.valueSecond.hideView()
            // Attributes and last-update details use the same highlight rule, so they are
            // refreshed on every call along with the temperatures.
            setCurrentAttributes(info)
            setLastUpdatedInfo(info)
            // The view is shown only after all children are filled, so a previously hidden view
            // reappears with current data.
            this@WeatherInfoView.showView()
        } else this@WeatherInfoView.hideView()
    }

    /**
     * Fills the four attribute views. The lighter title color and the full data color are chosen
     * by the same enabled-and-highlighted test as setWeatherInfo.
     */
    private fun setCurrentAttributes(info: CurrentWeatherSummary) {
        val binding = binding
        val colorFrom = if (!info.weatherInfo.isDisabled && info.weatherInfo.isHighlighted) colorBlueOpacity else colorWhiteOpacity
        val colorTo = if (!info.weatherInfo.isDisabled && info.weatherInfo.isHighlighted) colorBlue else colorWhite
        binding.attributeSecond.let { secondWeather ->
            secondWeather.setTextColors(titleColor = colorFrom, dataTextColor = colorTo)
            when (info.selectedTempUnit) {
                // Metric uses feelLikeInCelsius, while imperial passes feelLike as it is.
                TempUnit.UNIT_METRIC -> secondWeather.setData(info.feelLikeInCelsius)
                TempUnit.UNIT_IMPERIAL -> secondWeather.setData(info.feelLike)
            }
            secondWeather.showView()
        }
        binding.attributeFirst.let { firstWeather ->
            firstWeather.setTextColors(titleColor = colorFrom, dataTextColor = colorTo)
            firstWeather.setData(info.cloud)
            // Cloud cover and humidity both get a fixed "%" suffix, whatever the unit.
            firstWeather.setExtension("%")
        }
        binding.attributeThird.let { thirdWeather ->
            thirdWeather.setTextColors(titleColor = colorFrom, dataTextColor = colorTo)
            thirdWeather.setData(info.humidity)
            thirdWeather.setExtension("%")
            thirdWeather.showView()
        }
        binding.attributeFourth.let { fourthWeather ->
            fourthWeather.setTextColors(titleColor = colorFrom, dataTextColor = colorTo)
            when (info.selectedTempUnit) {
                TempUnit.UNIT_METRIC -> fourthWeather.setData(info.windSpeedInMps)
                TempUnit.UNIT_IMPERIAL -> fourthWeather.setData(info.windSpeed)
            }
            // The value above and this suffix come from the same unit: metric pairs windSpeedInMps
            // with "mps", and imperial pairs windSpeed with "mph".
            val extension = when (info.selectedTempUnit) {
                TempUnit.UNIT_METRIC -> "mps"
                TempUnit.UNIT_IMPERIAL -> "mph"
            }
            fourthWeather.setExtension(extension)
            fourthWeather.showView()
        }
    }

    /**
     * Colors the last-update label, tints iconWind, sets the label text and shows group.
     */
    private fun setLastUpdatedInfo(info: CurrentWeatherSummary) {
        val binding = binding
        // When highlighted, this label uses colorBlueOpacityOne, unlike the colorBlueOpacity used
        // in setCurrentAttributes. The non-highlighted color is colorWhiteOpacity in both places.
        val colorFrom = if (!info.weatherInfo.isDisabled && info.weatherInfo.isHighlighted) colorBlueOpacityOne else colorWhiteOpacity
        val colorTo = if (!info.weatherInfo.isDisabled && info.weatherInfo.isHighlighted) colorBlue else colorWhite
        binding.labelText.setTextColor(colorFrom)
        // The color filter tints the image with colorTo, so the icon follows the same white or
        // blue choice as the text.
        binding.iconWind.setColorFilter(colorTo)
        binding.labelText.text = info.lastUpdated
        binding.group.showView()
    }
}
