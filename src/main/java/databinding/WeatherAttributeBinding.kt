package databinding

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of view_weather_attribute: unit, value and title. */
class WeatherAttributeBinding(
    private val rootView: ConstraintLayout,
    val tvExt: TextView,
    val tvInfoData: TextView,
    val tvInfoTitle: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
