/*
 * Bottom sheet that inflates the weather layout and clears the tint and color of its container's
 * background, so only the layout's own drawing shows.
 */
package app.weather.sheet

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import app.base.BaseBottomSheetDialogFragment
import app.binding.WeatherBottomSheetBinding

class WeatherBottomSheet : BaseBottomSheetDialogFragment<ViewBinding>() {
  var lastClickTime = 0L

  override fun inflateBinding(): ViewBinding = WeatherBottomSheetBinding.inflate(
    layoutInflater
  )

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (view.parent as View).apply {
      backgroundTintMode = PorterDuff.Mode.CLEAR
      backgroundTintList = (ColorStateList.valueOf(Color.TRANSPARENT))
      setBackgroundColor(Color.TRANSPARENT)
    }
  }
}
