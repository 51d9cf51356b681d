package colorhsv

import android.graphics.Color

object HueSaturationToColor : (Int) -> Int {
    override fun invoke(t: Int): Int {
        val s = FloatArray(3)
        Color.colorToHSV(t, s)
        // Hue is truncated to whole degrees, and saturation is passed as the truncated 0 to 100
        // figure.
        return Color.HSVToColor(floatArrayOf(((s[0] * 1).toInt().toFloat()), ((s[1] * 100).toInt().toFloat()), 100.toFloat()))
    }
}
