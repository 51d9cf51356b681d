package colorhsv

import android.graphics.Color

object HueValueToColor : (Int) -> Int {
    override fun invoke(t: Int): Int {
        val s = FloatArray(3)
        Color.colorToHSV(t, s)
        // Hue is truncated to degrees, and value is truncated to hundredths on the 0 to 1 scale.
        return Color.HSVToColor(floatArrayOf(((s[0] * 1).toInt().toFloat()), 100.toFloat(), (s[2] * 100).toInt().toFloat() / 100))
    }
}
