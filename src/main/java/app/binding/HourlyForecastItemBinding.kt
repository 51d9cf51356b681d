/*
 * Finds its three views by id at construction and keeps one item. Setting the item marks the
 * binding dirty and requests a rebind. When the framework then runs executeBindings, the item's
 * time, icon and temperature are written into the views and the flag is cleared.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.weather.model.HourlyForecast
import com.android.launcher3.R

/** Binding of an hourly forecast row (home_hourly_forecast_item_lib): time, icon and temperature of its item. */
class HourlyForecastItemBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    /**
     * If the layout lacks any of these ids, the !! makes construction fail at once.
     */
    val timeText: TextView = root.findViewById<TextView>(R.id.tv_time)!!
    val weatherIcon: ImageView = root.findViewById<ImageView>(R.id.weather_icon)!!
    val textTemperature: TextView = root.findViewById<TextView>(R.id.tv_temperature)!!
    private var item: HourlyForecast? = null
    private var dirty = true

    init {
        root.tag = null
        setRootTag(root)
    }

    fun setItem(item: HourlyForecast?) {
        this.item = item
        invalidateAll()
    }

    override fun executeBindings() {
        dirty = false
        timeText.text = item?.timeStr
        // A null item passes resource id 0, which leaves the icon empty.
        weatherIcon.setImageResource(item?.weatherIcon ?: 0)
        textTemperature.text = item?.formatSelectedTemperature()
    }

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings() = dirty

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun setVariable(variableId: Int, value: Any?) = false
}
