package androidx.databinding

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.binding.WeatherBinding
import com.android.launcher3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataBindingStandInTest {

    @Test
    fun inflatesWeatherWidgetThroughDataBindingUtil() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity)
        // as WeatherWidgetView does: inflated into the widget, found through the weather mapper
        val binding: WeatherBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity), R.layout.weather_widget_custom_view, parent, true
        )
        assertSame(parent.getChildAt(0), binding.root)
        assertSame(binding, DataBindingUtil.getBinding<WeatherBinding>(binding.root))
        assertSame(parent.findViewById<TextView>(R.id.tv_weather), binding.weatherText)
        assertSame(parent.findViewById<TextView>(R.id.tv_weather_status), binding.temperatureText)

        binding.weatherText.text = "Sunny"
        assertEquals("Sunny", parent.findViewById<TextView>(R.id.tv_weather)!!.text.toString())

        assertTrue(binding.hasPendingBindings())
        binding.executePendingBindings()
        assertFalse(binding.hasPendingBindings())
    }

    /** A binding like the generated ones: one TextView showing an ObservableField. */
    private class TitleBinding(root: TextView) : ViewDataBinding(null as DataBindingComponent?, root, 1) {
        val title = root
        var field: ObservableField<String>? = null
        private var dirty = true

        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
            dirty = true
            return true
        }

        override fun setVariable(variableId: Int, value: Any?) = false

        override fun executeBindings() {
            dirty = false
            updateRegistration(0, field)
            title.text = field?.get()
        }

        override fun invalidateAll() {
            dirty = true
            requestRebind()
        }

        override fun hasPendingBindings() = dirty
    }

    @Test
    fun rebindsWhenAnObservedFieldChanges() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val text = TextView(activity)
        activity.setContentView(text)
        val binding = TitleBinding(text)
        binding.field = ObservableField("first")
        binding.invalidateAll()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("first", text.text.toString())

        binding.field!!.set("second")
        assertEquals("first", text.text.toString())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("second", text.text.toString())
    }
}
