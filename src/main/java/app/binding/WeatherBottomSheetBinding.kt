/*
 * Inflates the sheet layout with no parent and wraps its root. The cast throws if that root is not
 * a LinearLayout.
 */
package app.binding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.android.launcher3.R

/** The air-quality info sheet (weather_bottom_sheet). */
class WeatherBottomSheetBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * JvmStatic lets Java callers write WeatherBottomSheetBinding.inflate without going
         * through Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): WeatherBottomSheetBinding =
            WeatherBottomSheetBinding(inflater.inflate(R.layout.weather_bottom_sheet, null, false) as LinearLayout)
    }
}
