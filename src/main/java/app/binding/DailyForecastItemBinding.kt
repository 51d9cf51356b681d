/*
 * Carries the row's five views as fields that Java can read, and leaves turning an item into view
 * content to a subclass.
 */
package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.weather.model.DailyWeatherSummaryItemData

/** Base of a daily forecast row's binding (home_daily_forecast_item_lib): its views and its item. */
abstract class DailyForecastItemBinding(
    component: DataBindingComponent?,
    root: View,
    @JvmField val imageView: AppCompatImageView,
    @JvmField val dayView: AppCompatTextView,
    @JvmField val summaryView: AppCompatTextView,
    @JvmField val highTempView: AppCompatTextView,
    @JvmField val lowTempView: AppCompatTextView,
) : ViewDataBinding(component, root, 0) {
    @JvmField
    var item: DailyWeatherSummaryItemData? = null

    /**
     * Assigning the item field directly triggers no rebind. A subclass turns a new item into view
     * updates in this setter.
     */
    abstract fun setItem(item: DailyWeatherSummaryItemData?)
}
