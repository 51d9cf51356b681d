package app.weather.icon

import androidx.annotation.DrawableRes

/**
 * How a weather condition is drawn: its icon, its home-screen widget icon and its background;
 * [isDay] when the time lies between sunrise and sunset, [isSkyOverride] when the sky-blue
 * background was not chosen.
 */
data class WeatherIconState(
    @DrawableRes var iconRes: Int,
    @DrawableRes var widgetIconRes: Int = 0,
    @DrawableRes var backgroundRes: Int = 0,
    var isDay: Boolean = true,
    var isSkyOverride: Boolean = true,
) {
    /** The picture behind the conditions: the background. */
    val primaryIconRes: Int get() = backgroundRes
    /** The condition's own icon. */
    val secondaryIconRes: Int get() = iconRes
    /** Night: no highlight. */
    val isDisabled: Boolean get() = !isDay
    /** The sky-blue background is shown: dark text on it. */
    val isHighlighted: Boolean get() = !isSkyOverride
}
