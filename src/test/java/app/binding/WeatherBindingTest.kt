/*
 * Checks that DataBindingUtil inflates the weather widget layout into a WeatherBinding attached to
 * its parent. The binding's root must be the parent's first child, and its weatherText must be the
 * view with id tv_weather. Text set through the binding must show in that view, and executing
 * pending bindings must leave none.
 */
package app.binding

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.android.launcher3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeatherBindingTest {

    @Test
    fun inflatesTheWeatherWidgetThroughDataBindingUtil() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val widget = FrameLayout(activity)
        // as WeatherWidgetView does; the weather module's mapper builds the binding
        val binding: WeatherBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity), R.layout.weather_widget_custom_view, widget, true
        )
        assertSame(widget.getChildAt(0), binding.root)
        assertSame(widget.findViewById<TextView>(R.id.tv_weather), binding.weatherText)

        binding.weatherText.text = "Sunny"
        assertEquals("Sunny", widget.findViewById<TextView>(R.id.tv_weather)!!.text.toString())
        binding.executePendingBindings()
        assertFalse(binding.hasPendingBindings())
    }
}
